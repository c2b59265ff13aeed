/*
 * Sends the video card's id and its video action to the plugin callback, with no click tracking.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

class VideoCardVideoClickListener implements View.OnClickListener {
   final VideoCard card;

   VideoCardVideoClickListener(VideoCard card) {
      this.card = card;
   }

   @Override
   public void onClick(View v) {
      DownloadManagerHub.pluginCallback.onClick(this.card.cardId, this.card.videoAction);
   }
}
