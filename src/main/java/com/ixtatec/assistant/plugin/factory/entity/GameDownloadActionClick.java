/*
 * Records a tap on a game card's download action and hands the game's download info field straight
 * to the download event reporter.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;
import com.ixtatec.assistant.crack.ClickTracker;

class GameDownloadActionClick implements View.OnClickListener {
    final Game game;

    GameDownloadActionClick(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.track(view);
        DownloadEvents.reportGameDownload(this.game.downloadInfo);
    }
}
