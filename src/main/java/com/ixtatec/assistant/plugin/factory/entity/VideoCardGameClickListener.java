/*
 * Sends the video card's id and its game action to the plugin callback. It does not record the
 * click.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

class VideoCardGameClickListener implements View.OnClickListener {
   final VideoCard card;

   VideoCardGameClickListener(VideoCard card) {
      this.card = card;
   }

   @Override
   public void onClick(View v) {
      DownloadManagerHub.pluginCallback.onClick(this.card.cardId, this.card.gameAction);
   }
}
