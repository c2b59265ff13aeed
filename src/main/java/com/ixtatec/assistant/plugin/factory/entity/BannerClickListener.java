package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

/**
 * A tap on the banner-with-download card body sends its action with the card id.
 */
class BannerClickListener implements View.OnClickListener {
    final BannerWithDownload banner;

    BannerClickListener(BannerWithDownload banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        DownloadManagerHub.pluginCallback.onClick(this.banner.cardId, this.banner.getAction());
    }
}
