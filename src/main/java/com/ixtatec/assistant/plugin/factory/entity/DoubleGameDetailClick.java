/*
 * Handles a tap on a double-game item's detail area: the click is recorded with the tracker first,
 * then the item's download info goes to the download event reporter.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;
import com.ixtatec.assistant.crack.ClickTracker;

class DoubleGameDetailClick
implements View.OnClickListener {
  final DoubleGame game;
  final DoubleGame.DoubleGameItem item;

  DoubleGameDetailClick(DoubleGame doubleGame, DoubleGame.DoubleGameItem doubleGameItem) {
    this.game = doubleGame;
    this.item = doubleGameItem;
  }
  
  @Override
  public void onClick(View view) {
	  ClickTracker.track(view);
    DownloadEvents.reportGameDownload(this.item.getDownloadInfo());
  }
}
