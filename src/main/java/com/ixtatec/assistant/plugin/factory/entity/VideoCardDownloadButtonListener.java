/*
 * Records a click on a video card's download button, then reports the card's download info as a
 * game download.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.ClickTracker;
import com.ixtatec.assistant.crack.DownloadEvents;

class VideoCardDownloadButtonListener implements View.OnClickListener {
   final VideoCard card;

   VideoCardDownloadButtonListener(VideoCard card) {
      this.card = card;
   }

   @Override
   public void onClick(View v) {
      ClickTracker.trackClick(v);
      DownloadEvents.reportGameDownload(this.card.downloadInfo);
   }
}
