/*
 * Builds an Action of type 2008 whose JSON data carries the item's package name under "pkgName"
 * and sends it through the plugin callback, passing 2008 in the card-id slot as well.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.ClickTracker;
import com.ixtatec.assistant.plugin.entity.Action;

import org.json.JSONObject;

class DoubleGameOpenGameClick
implements View.OnClickListener {
  final DoubleGame game;
  final DoubleGame.DoubleGameItem item;

  DoubleGameOpenGameClick(DoubleGame doubleGame, DoubleGame.DoubleGameItem doubleGameItem) {
    this.game = doubleGame;
    this.item = doubleGameItem;
  }
  
  @Override
  public void onClick(View view) {
    // Any exception while building or sending the action ends the click without a callback.
    try {
    	   ClickTracker.track(view);
    	
    	  JSONObject actionData = new JSONObject();
    	   
          actionData.put("pkgName", this.item.getDownloadInfo().getPkgName());
          
          Action action = new Action();
          action.setActionType(2008);
          action.setActionData(actionData);
		
		DownloadManagerHub.pluginCallback.onClick(2008, action);
	} catch (Exception e) {
		
	}
  }
}
