package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;
import com.ixtatec.assistant.crack.ClickTracker;

/**
 * Records the click, then reports a download using the game's download info.
 */
class GameDownloadClick implements View.OnClickListener {
    final Game game;

    GameDownloadClick(Game paramGame) {
        this.game = paramGame;
    }

    @Override
    public void onClick(View paramView) {
        ClickTracker.track(paramView);
        DownloadEvents.reportGameDownload(this.game.downloadInfo);
    }
}
