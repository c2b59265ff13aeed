/*
 * Click handler for one item inside a DoubleGame card: each click is recorded through
 * ClickTracker, then the item's download info is handed to DownloadEvents.reportGameDownload.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;
import com.ixtatec.assistant.crack.ClickTracker;

class DoubleGameItemClickListener implements View.OnClickListener {

    final DoubleGame game;
    final DoubleGame.DoubleGameItem item;

    DoubleGameItemClickListener(DoubleGame game, DoubleGame.DoubleGameItem item) {
        this.game = game;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.track(v);
        DownloadEvents.reportGameDownload(item.getDownloadInfo());
    }
}
