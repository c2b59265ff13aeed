/*
 * Sends the JSON object nested under "action", wrapped as an Action, with the related-info card's
 * id.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.plugin.entity.Action;

import org.json.JSONObject;

class GameRelativeActionClick
implements View.OnClickListener {
  final GameRelativeInfo info;
  final JSONObject action;

  GameRelativeActionClick(GameRelativeInfo gameRelativeInfo, JSONObject jsonObject) {
    this.info = gameRelativeInfo;
    this.action = jsonObject;
  }
  
  @Override
  public void onClick(View view) {
    // isNull skips a missing or JSON-null key; optJSONObject then skips non-objects, so
    // {"action":"x"} sends nothing.
    if (!this.action.isNull("action")) {
      JSONObject actionObj = this.action.optJSONObject("action");
      if (actionObj != null) {
        DownloadManagerHub.pluginCallback.onClick(this.info.cardId, new Action(actionObj));
      }
    }
  }
}
