package com.ixtatec.assistant.plugin.factory.view;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;

/**
 * Reports a download of the hub game (download, retry and update).
 */
class GameHubDownloadClickListener implements View.OnClickListener {

    final GameHubItemView itemView;

    GameHubDownloadClickListener(GameHubItemView view) {
        itemView = view;
    }

    @Override
    public void onClick(View view) {
        DownloadEvents.reportGameDownload(itemView.gameHubItem.getDownloadInfo());
    }
}
