/*
 * Click handler for the install action of a banner game, which reports the stored download state
 * through DownloadEvents. The state is captured when the listener is made, so a later state needs
 * a new listener.
 */
package com.ixtatec.assistant.plugin.factory.view;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;
import com.ixtatec.assistant.plugin.factory.entity.GameDownloadState;

class BannerGameDownloadingClickListener implements View.OnClickListener {

    final BannerGameItemView itemView;
    final GameDownloadState downloadingInfo;

    BannerGameDownloadingClickListener(BannerGameItemView gameItemView, GameDownloadState gameDownloadState) {
        itemView = gameItemView;
        downloadingInfo = gameDownloadState;
    }

    public void onClick(View view) {
        DownloadEvents.reportDownloadStatus(downloadingInfo);
    }
}
