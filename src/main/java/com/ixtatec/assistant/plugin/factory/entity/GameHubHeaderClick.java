/*
 * Records a tap on a game hub card's header and forwards the card id with the header's own action,
 * read at tap time, to the plugin callback.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.ClickTracker;

class GameHubHeaderClick
implements View.OnClickListener {
  final GameHub hub;

  GameHubHeaderClick(GameHub gameHub) {
    this.hub = gameHub;
  }
  
  @Override
  public void onClick(View view) {
	  ClickTracker.track(view);
    DownloadManagerHub.pluginCallback.onClick(this.hub.cardId, this.hub.getHeader().getAction());
  }
}
