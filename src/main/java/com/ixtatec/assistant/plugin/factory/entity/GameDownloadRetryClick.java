/*
 * Handles a tap by recording it and re-reporting the game's download info; nothing in the handler
 * distinguishes a retry from a first download.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;
import com.ixtatec.assistant.crack.ClickTracker;

class GameDownloadRetryClick implements View.OnClickListener {
    final Game game;

    GameDownloadRetryClick(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.track(view);
        DownloadEvents.reportGameDownload(this.game.downloadInfo);
    }
}
