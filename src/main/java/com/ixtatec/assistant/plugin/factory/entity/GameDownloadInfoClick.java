package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;
import com.ixtatec.assistant.crack.ClickTracker;

/**
 * The body matches the other game download clicks: track, then report the download info.
 */
class GameDownloadInfoClick implements View.OnClickListener {
    final Game game;

    GameDownloadInfoClick(Game paramGame) {
        this.game = paramGame;
    }

    @Override
    public void onClick(View paramView) {
        ClickTracker.track(paramView);
        DownloadEvents.reportGameDownload(this.game.downloadInfo);
    }
}
