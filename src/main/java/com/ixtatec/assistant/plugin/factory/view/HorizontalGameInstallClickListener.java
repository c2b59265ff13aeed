package com.ixtatec.assistant.plugin.factory.view;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;
import com.ixtatec.assistant.plugin.factory.entity.GameDownloadState;

/**
 * Asks the host to install the finished download of the game.
 */
class HorizontalGameInstallClickListener implements View.OnClickListener {

    final HorizontalGameItemView itemView;
    final GameDownloadState state;

    HorizontalGameInstallClickListener(HorizontalGameItemView view, GameDownloadState state) {
        itemView = view;
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        DownloadEvents.reportDownloadStatus(state);
    }
}
