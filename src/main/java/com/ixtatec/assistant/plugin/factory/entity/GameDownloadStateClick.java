/*
 * Records a tap and reports the held GameDownloadState, not download info; the same mutable object
 * is kept, so setter changes made before the tap are reported.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;
import com.ixtatec.assistant.crack.ClickTracker;

class GameDownloadStateClick implements View.OnClickListener {
    final Game game;
    final GameDownloadState state;

    GameDownloadStateClick(Game game, GameDownloadState gameDownloadState) {
        this.game = game;
        this.state = gameDownloadState;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.track(view);
        DownloadEvents.reportDownloadStatus(this.state);
    }
}
