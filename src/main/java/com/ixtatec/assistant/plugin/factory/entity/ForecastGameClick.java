/*
 * Records a tap on a forecast game card, then forwards that card's id and action to the plugin
 * callback unchanged, the same pattern as the entrance click.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.ClickTracker;

class ForecastGameClick implements View.OnClickListener {
    final ForecastGame game;

    ForecastGameClick(ForecastGame forecastGame) {
        this.game = forecastGame;
    }

    @Override
    public void onClick(View view) {
    	ClickTracker.track(view);
        DownloadManagerHub.pluginCallback.onClick(this.game.cardId, this.game.action);
    }
}
