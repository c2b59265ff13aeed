/*
 * Records a click on a triple-banner item's info area, then reports that item's download info as a
 * game download to the download event reporter.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.ClickTracker;
import com.ixtatec.assistant.crack.DownloadEvents;

class TripleBannerDownloadInfoClickListener implements View.OnClickListener {
   final TripleBannerWithDownload banner;
   final TripleBannerItem item;

   TripleBannerDownloadInfoClickListener(TripleBannerWithDownload banner, TripleBannerItem item) {
      this.banner = banner;
      this.item = item;
   }

   @Override
   public void onClick(View v) {
      ClickTracker.trackClick(v);
      DownloadEvents.reportGameDownload(this.item.getDownloadInfo());
   }
}
