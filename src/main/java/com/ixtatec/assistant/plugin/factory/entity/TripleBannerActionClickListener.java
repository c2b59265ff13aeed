/*
 * Records a click on a triple-banner item, then reports the download-state object fixed at
 * construction. The banner reference is stored but not read in onClick.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.ClickTracker;
import com.ixtatec.assistant.crack.DownloadEvents;

class TripleBannerActionClickListener implements View.OnClickListener {
   final TripleBannerWithDownload banner;
   final GameDownloadState target;

   TripleBannerActionClickListener(TripleBannerWithDownload banner, GameDownloadState target) {
      this.banner = banner;
      this.target = target;
   }

   @Override
   public void onClick(View v) {
      ClickTracker.trackClick(v);
      DownloadEvents.reportDownloadStatus(this.target);
   }
}
