/*
 * Holds the views of an app row with a progress button: icon, badge, arrow, title, size and count
 * text, and the info and action containers.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.assistant.plugin.factory.widgets.ProgressButton;

public class ProgressAppViewHolder extends CardViewHolder {
   ImageView arrowView;
   ImageView badgeView;
   LinearLayout actionContainer;
   TextView countView;
   LinearLayout infoContainer;
   ImageView iconView;
   ProgressButton progressButton;
   TextView sizeView;
   TextView titleView;
}
