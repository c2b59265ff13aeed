/*
 * Records an icon click, then reports the chosen triple-banner item's download info to the
 * download event reporter. The item is bound when the listener is built.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.ClickTracker;
import com.ixtatec.assistant.crack.DownloadEvents;

class TripleBannerDownloadIconListener implements View.OnClickListener {
   final TripleBannerWithDownload banner;
   final TripleBannerItem item;

   TripleBannerDownloadIconListener(TripleBannerWithDownload banner, TripleBannerItem item) {
      this.banner = banner;
      this.item = item;
   }

   @Override
   public void onClick(View v) {
      ClickTracker.trackClick(v);
      DownloadEvents.reportGameDownload(this.item.getDownloadInfo());
   }
}
