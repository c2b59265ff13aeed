/*
 * Toggles a forecast game's "want to play" mark through the plugin callback. It records the click
 * and picks action 2012 or 2010 from the game's current isWanted flag. It shows a matching toast
 * and sends the game's id, want URL and title as JSON data.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;
import android.widget.Toast;

import com.ixtatec.assistant.crack.ClickTracker;
import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.plugin.entity.Action;

import org.json.JSONException;
import org.json.JSONObject;

class ForecastWantClickListener implements View.OnClickListener {
   final RankingForecastGame game;

   ForecastWantClickListener(RankingForecastGame game) {
      this.game = game;
   }

   @Override
   public void onClick(View v) {
      ClickTracker.trackClick(v);
      int actionType = 2012;
      // Not yet wanted: uses action 2010 and shows the reminder toast. Already wanted: uses action
      // 2012 and shows the cancellation toast. This listener does not change isWanted itself.
      if(!this.game.isWanted) {
         actionType = 2010;
         Toast.makeText(DownloadManagerHub.context, "游戏上线时会提醒您，敬请期待~", Toast.LENGTH_SHORT).show();
      } else {
         Toast.makeText(DownloadManagerHub.context, "已取消想玩", Toast.LENGTH_SHORT).show();
      }

      Action action = new Action();
      action.setActionType(actionType);
      JSONObject object = new JSONObject();

      // A JSONException is ignored. The action is still sent with whatever fields were put before
      // the failure.
      try {
         object.put("gameId", this.game.forecastInfo.getGameId());
         object.put("gameUrl", this.game.forecastInfo.getWantActionUrl());
         object.put("gameName", this.game.getTitle());
      } catch (JSONException e) {
         ;
      }

      action.setActionData(object);
      DownloadManagerHub.pluginCallback.onClick(actionType, action);
   }
}
