/*
 * Records a button click, then reports the given triple-banner item's download info as a game
 * download. The info is read at click time, not at construction.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.ClickTracker;
import com.ixtatec.assistant.crack.DownloadEvents;

class TripleBannerDownloadButtonListener implements View.OnClickListener {
   final TripleBannerWithDownload banner;
   final TripleBannerItem item;

   TripleBannerDownloadButtonListener(TripleBannerWithDownload banner, TripleBannerItem item) {
      this.banner = banner;
      this.item = item;
   }

   @Override
   public void onClick(View v) {
      ClickTracker.trackClick(v);
      DownloadEvents.reportGameDownload(this.item.getDownloadInfo());
   }
}
