package com.ixtatec.assistant.plugin.factory.view;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;

/**
 * Reports a download request for the banner's game. The banner sets it for status 16, shown as
 * retry.
 */
class BannerGameActionClickListener implements View.OnClickListener {

    final BannerGameItemView itemView;
    BannerGameActionClickListener(BannerGameItemView view) {
        itemView = view;
    }

    public void onClick(View view) {
        DownloadEvents.reportGameDownload(itemView.bannerGameItem.getDownloadInfo());
    }
}
