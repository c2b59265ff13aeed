/*
 * Records a click with the click tracker, then reports the video card's download info to the
 * download event reporter.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.ClickTracker;
import com.ixtatec.assistant.crack.DownloadEvents;

class VideoCardDownloadClickListener implements View.OnClickListener {
   final VideoCard card;

   VideoCardDownloadClickListener(VideoCard card) {
      this.card = card;
   }

   @Override
   public void onClick(View v) {
      ClickTracker.trackClick(v);
      DownloadEvents.reportGameDownload(this.card.downloadInfo);
   }
}
