/*
 * Records a click, then reports to the download event reporter the download-state object given
 * when this listener was built. The banner reference is stored but not read in onClick.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.ClickTracker;
import com.ixtatec.assistant.crack.DownloadEvents;

class BannerItemDownloadListener implements View.OnClickListener {
   final BannerWithDownload banner;
   final GameDownloadState target;

   BannerItemDownloadListener(BannerWithDownload banner, GameDownloadState target) {
      this.banner = banner;
      this.target = target;
   }

   @Override
   public void onClick(View v) {
      ClickTracker.trackClick(v);
      DownloadEvents.reportDownloadStatus(this.target);
   }
}
