/*
 * On a tap, records the click through the tracker and then sends the game's download info to the
 * download event reporter.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;
import com.ixtatec.assistant.crack.ClickTracker;

class GameDownloadInfoClick implements View.OnClickListener {
    final Game game;

    GameDownloadInfoClick(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.track(view);
        DownloadEvents.reportGameDownload(this.game.downloadInfo);
    }
}
