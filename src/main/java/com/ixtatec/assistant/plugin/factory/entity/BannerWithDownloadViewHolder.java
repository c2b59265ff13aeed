package com.ixtatec.assistant.plugin.factory.entity;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.assistant.plugin.factory.widgets.ProgressButton;

/**
 * Views of a banner-with-download card.
 */
public class BannerWithDownloadViewHolder extends CardViewHolder {
    public ImageView bannerImage;
    public ImageView iconImage;
    public TextView titleView;
    public TextView descriptionView;
    public ProgressButton downloadButton;
    final BannerWithDownload banner;

    public BannerWithDownloadViewHolder(BannerWithDownload banner) {
        this.banner = banner;
    }
}
