package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;
import com.ixtatec.assistant.crack.ClickTracker;

/**
 * The body matches the download click: it records the click and reports a download for the item.
 */
class DoubleGameDetailClick
implements View.OnClickListener {
  final DoubleGame game;
  final DoubleGame.DoubleGameItem item;

  DoubleGameDetailClick(DoubleGame paramDoubleGame, DoubleGame.DoubleGameItem paramDoubleGameItem) {
    this.game = paramDoubleGame;
    this.item = paramDoubleGameItem;
  }
  
  @Override
  public void onClick(View paramView) {
	  ClickTracker.track(paramView);
    DownloadEvents.reportGameDownload(this.item.getDownloadInfo());
  }
}
