/*
 * Same open request as the double-game handler but for a single game: builds an Action of type
 * 2008 with the game's package name under "pkgName" and sends it with 2008 as the card id.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.ClickTracker;
import com.ixtatec.assistant.plugin.entity.Action;

import org.json.JSONObject;

class GameOpenClick
implements View.OnClickListener {
  final Game game;

  GameOpenClick(Game game) {
    this.game = game;
  }
  
  @Override
  public void onClick(View view) {
	  // Any exception, including a null download info, ends the click with nothing sent.
	  try {
		    	  ClickTracker.track(view);
		    	
		    	  JSONObject actionData = new JSONObject();
		    	   
		          actionData.put("pkgName", this.game.downloadInfo.getPkgName());
		          
		          Action action = new Action();
		          action.setActionType(2008);
		          action.setActionData(actionData);
				
				DownloadManagerHub.pluginCallback.onClick(2008, action);
		} catch (Exception e) {
			
		}
  }
}
