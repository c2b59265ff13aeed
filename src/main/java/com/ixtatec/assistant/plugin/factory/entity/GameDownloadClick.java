/*
 * Records a tap and reports the game's download info to the download event reporter; tracking runs
 * before the report.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;
import com.ixtatec.assistant.crack.ClickTracker;

class GameDownloadClick implements View.OnClickListener {
    final Game game;

    GameDownloadClick(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.track(view);
        DownloadEvents.reportGameDownload(this.game.downloadInfo);
    }
}
