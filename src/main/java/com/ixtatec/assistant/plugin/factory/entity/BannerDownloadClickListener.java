/*
 * Records a click on a download banner with the click tracker, then hands the banner's download
 * info to the download event reporter.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.ClickTracker;
import com.ixtatec.assistant.crack.DownloadEvents;

class BannerDownloadClickListener implements View.OnClickListener {
   final BannerWithDownload banner;

   BannerDownloadClickListener(BannerWithDownload banner) {
      this.banner = banner;
   }

   @Override
   public void onClick(View v) {
      ClickTracker.trackClick(v);
      DownloadEvents.reportGameDownload(this.banner.downloadInfo);
   }
}
