package com.ixtatec.assistant.plugin.factory.view;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;
import com.ixtatec.assistant.plugin.factory.entity.BannerWithGame;

/**
 * Reports a download of the game (download and retry).
 */
class HorizontalGameDownloadClickListener implements View.OnClickListener {

    final HorizontalGameItemView itemView;
    final BannerWithGame.BannerGameItem item;

    HorizontalGameDownloadClickListener(HorizontalGameItemView view, BannerWithGame.BannerGameItem item) {
        itemView = view;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        DownloadEvents.reportGameDownload(item.getDownloadInfo());
    }
}
