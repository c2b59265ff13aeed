/*
 * Records a tap on a game card, then forwards the card's id and card-level action to the plugin
 * callback without checking either for null.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.ClickTracker;

class GameActionClick implements View.OnClickListener {
    final Game game;

    GameActionClick(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(View view) {
    	ClickTracker.track(view);
        DownloadManagerHub.pluginCallback.onClick(this.game.cardId, this.game.action);
    }
}
