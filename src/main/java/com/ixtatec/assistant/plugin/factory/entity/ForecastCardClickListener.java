/*
 * Records a click on a forecast game card with the click tracker, then passes the game's card id
 * and action to the plugin callback.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.ClickTracker;
import com.ixtatec.assistant.crack.DownloadManagerHub;

class ForecastCardClickListener implements View.OnClickListener {
   final RankingForecastGame game;

   ForecastCardClickListener(RankingForecastGame game) {
      this.game = game;
   }

   @Override
   public void onClick(View v) {
      ClickTracker.trackClick(v);
      DownloadManagerHub.pluginCallback.onClick(this.game.cardId, this.game.action);
   }
}
