/*
 * Forwards a tap on one item of a double-game card to the plugin callback, sending the card's id
 * together with that item's own action; no click tracking happens here.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

class DoubleGameActionClick implements View.OnClickListener {
    final DoubleGame game;
    final DoubleGame.DoubleGameItem item;

    DoubleGameActionClick(DoubleGame doubleGame, DoubleGame.DoubleGameItem doubleGameItem) {
        this.game = doubleGame;
        this.item = doubleGameItem;
    }

    @Override
    public void onClick(View view) {
        DownloadManagerHub.pluginCallback.onClick(this.game.cardId, this.item.getAction());
    }
}
