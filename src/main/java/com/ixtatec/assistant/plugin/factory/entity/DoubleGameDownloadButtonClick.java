/*
 * Handles a tap on a double-game item's progress button: it records the click, reports the item's
 * download info, then asks the owning card to disable a button.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;
import com.ixtatec.assistant.crack.ClickTracker;
import com.ixtatec.assistant.plugin.factory.widgets.ProgressButton;

class DoubleGameDownloadButtonClick implements View.OnClickListener {
    final DoubleGame game;
    final DoubleGame.DoubleGameItem item;
    final ProgressButton view;

    DoubleGameDownloadButtonClick(DoubleGame doubleGame, DoubleGame.DoubleGameItem doubleGameItem, ProgressButton progressButton) {
        this.game = doubleGame;
        this.item = doubleGameItem;
        this.view = progressButton;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.track(view);
        DownloadEvents.reportGameDownload(this.item.getDownloadInfo());
        // The ProgressButton given at construction is disabled, not the view argument, so the
        // listener must be built with the button it is attached to.
        this.game.disableButton(this.view);
    }
}
