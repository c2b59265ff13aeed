/*
 * Records a tap on the forecast entrance card and forwards the card's id and its stored action to
 * the plugin callback, with no checks on either value.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.ClickTracker;

class ForecastEntranceClick implements View.OnClickListener {
    final ForecastEntrance entrance;

    ForecastEntranceClick(ForecastEntrance forecastEntrance) {
        this.entrance = forecastEntrance;
    }

    @Override
    public void onClick(View view) {
    	ClickTracker.track(view);
        DownloadManagerHub.pluginCallback.onClick(this.entrance.cardId, this.entrance.action);
    }
}
