/*
 * Records a tap on a double-game item and reports that item's download info to the download event
 * reporter, the same two steps in the same order as the detail handler.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;
import com.ixtatec.assistant.crack.ClickTracker;

class DoubleGameDownloadClick implements View.OnClickListener {
    final DoubleGame game;
    final DoubleGame.DoubleGameItem item;

    DoubleGameDownloadClick(DoubleGame doubleGame, DoubleGame.DoubleGameItem doubleGameItem) {
        this.game = doubleGame;
        this.item = doubleGameItem;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.track(view);
        DownloadEvents.reportGameDownload(this.item.getDownloadInfo());
    }
}
