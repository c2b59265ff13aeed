package com.ixtatec.assistant.plugin.factory.view;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;

/**
 * Reports a download request for the banner's game: download, retry (status 16) and update.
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
