package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;
import com.ixtatec.assistant.crack.ClickTracker;

/**
 * Records the click, then reports a download for this item's download info. Nothing is opened or
 * sent to the host.
 */
class DoubleGameDownloadClick implements View.OnClickListener {
    final DoubleGame game;
    final DoubleGame.DoubleGameItem item;

    DoubleGameDownloadClick(DoubleGame paramDoubleGame, DoubleGame.DoubleGameItem paramDoubleGameItem) {
        this.game = paramDoubleGame;
        this.item = paramDoubleGameItem;
    }

    @Override
    public void onClick(View paramView) {
        ClickTracker.track(paramView);
        DownloadEvents.reportGameDownload(this.item.getDownloadInfo());
    }
}
