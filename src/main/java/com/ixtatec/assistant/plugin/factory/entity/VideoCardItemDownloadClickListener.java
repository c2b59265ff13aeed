/*
 * Records a click, then reports the download-state object given at construction. The card
 * reference is stored but not read in onClick.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.ClickTracker;
import com.ixtatec.assistant.crack.DownloadEvents;

class VideoCardItemDownloadClickListener implements View.OnClickListener {
   final VideoCard card;
   final GameDownloadState target;

   VideoCardItemDownloadClickListener(VideoCard card, GameDownloadState target) {
      this.card = card;
      this.target = target;
   }

   @Override
   public void onClick(View v) {
      ClickTracker.trackClick(v);
      DownloadEvents.reportDownloadStatus(this.target);
   }
}
