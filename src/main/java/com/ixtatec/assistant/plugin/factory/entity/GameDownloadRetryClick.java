package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;
import com.ixtatec.assistant.crack.ClickTracker;

/**
 * Retry uses the same report call as a first download. Nothing here resets earlier state.
 */
class GameDownloadRetryClick implements View.OnClickListener {
    final Game game;

    GameDownloadRetryClick(Game paramGame) {
        this.game = paramGame;
    }

    @Override
    public void onClick(View paramView) {
        ClickTracker.track(paramView);
        DownloadEvents.reportGameDownload(this.game.downloadInfo);
    }
}
