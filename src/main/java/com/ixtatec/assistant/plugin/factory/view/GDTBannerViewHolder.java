package com.ixtatec.assistant.plugin.factory.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.assistant.plugin.factory.entity.CardViewHolder;

/**
 * Views of a GDT banner ad card.
 */
public class GDTBannerViewHolder extends CardViewHolder {
    public LinearLayout container;
    public ImageView icon;
    public TextView title;
    public ImageView badge;
}
