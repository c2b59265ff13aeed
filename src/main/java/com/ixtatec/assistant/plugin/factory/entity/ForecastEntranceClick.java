package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.ClickTracker;

/**
 * Records the click, then hands the entrance's action to the host under the entrance's card id.
 */
class ForecastEntranceClick implements View.OnClickListener {
    final ForecastEntrance entrance;

    ForecastEntranceClick(ForecastEntrance paramForecastEntrance) {
        this.entrance = paramForecastEntrance;
    }

    @Override
    public void onClick(View paramView) {
    	ClickTracker.track(paramView);
        DownloadManagerHub.pluginCallback.onClick(this.entrance.cardId, this.entrance.action);
    }
}
