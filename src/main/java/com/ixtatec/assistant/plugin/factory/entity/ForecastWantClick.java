/*
 * Toggles interest in an upcoming game: each tap shows a toast and sends an Action whose type and
 * card-id slot hold the same code, 2010 if not yet wanted, else 2012.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;
import android.widget.Toast;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.ClickTracker;
import com.ixtatec.assistant.plugin.entity.Action;

import org.json.JSONException;
import org.json.JSONObject;

class ForecastWantClick
implements View.OnClickListener {
  final ForecastGame game;

  ForecastWantClick(ForecastGame forecastGame) {
    this.game = forecastGame;
  }
  
  @Override
  public void onClick(View view) {
    int str = 2012;
    ClickTracker.track(view);    
    // The flag is only read here, so repeated taps send the same code until something else changes
    // it.
    if (!this.game.isWanted) {
      str = 2010;
      Toast.makeText(DownloadManagerHub.context, "游戏上线时会提醒您，敬请期待~", Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(DownloadManagerHub.context, "已取消想玩", Toast.LENGTH_SHORT).show();
    }
  
    Action action = new Action();
    action.setActionType(str);
    
    JSONObject object = new JSONObject();
    
    // A failed put skips the remaining keys, but the action is still sent.
    try {
      object.put("gameId", this.game.forecastInfo.getGameId());
      object.put("gameUrl", this.game.forecastInfo.getWantActionUrl());
      object.put("gameName", this.game.getTitle());
    } catch (JSONException e) {
    	
	}
    action.setActionData(object);
    
    DownloadManagerHub.pluginCallback.onClick(str, action);
  }
}
