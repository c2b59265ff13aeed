/*
 * Records a click with the click tracker, then reports the owning banner's download info as a game
 * download. It reads the banner's info at click time.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.ClickTracker;
import com.ixtatec.assistant.crack.DownloadEvents;

class BannerDownloadIconClickListener implements View.OnClickListener {
   final BannerWithDownload banner;

   BannerDownloadIconClickListener(BannerWithDownload banner) {
      this.banner = banner;
   }

   @Override
   public void onClick(View v) {
      ClickTracker.trackClick(v);
      DownloadEvents.reportGameDownload(this.banner.downloadInfo);
   }
}
