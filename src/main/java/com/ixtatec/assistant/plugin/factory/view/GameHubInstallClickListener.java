package com.ixtatec.assistant.plugin.factory.view;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;
import com.ixtatec.assistant.plugin.factory.entity.GameDownloadState;

/**
 * Asks the host to install the finished download of the hub game.
 */
class GameHubInstallClickListener implements View.OnClickListener {

    final GameHubItemView itemView;
    final GameDownloadState state;

    GameHubInstallClickListener(GameHubItemView view, GameDownloadState state) {
        itemView = view;
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        DownloadEvents.reportDownloadStatus(state);
    }
}
