/*
 * Click handler for a game row's download action: it first reports event 103 with the game id and
 * the row's package name through PageRouter, then asks the shared download manager to start the
 * task with that game's download id.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.view.View;

import com.ixtatec.assistant.crack.service.PageRouter;
import com.ixtatec.assistant.crack.ui.lantevik.internal.GameEntry;
import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;
import com.ixtatec.assistant.crack.ui.market.download.DownloadTaskInfo;

class DownloadClickListener implements View.OnClickListener {
  final GameListAdapter owner;
  final DownloadTaskInfo game;
  final GameEntry gameItem;

  DownloadClickListener(GameListAdapter owner, DownloadTaskInfo game, GameEntry gameItem) {
    this.owner = owner;
    this.game = game;
    this.gameItem = gameItem;
  }

  public void onClick(View view) {
    PageRouter.reportEvent(owner.context, 103, game.getGameId(), gameItem.packageInfo.packageName);
    DownloadHelper.getDownloadManager().startDownload(game.getDownloadId());
  }
}
