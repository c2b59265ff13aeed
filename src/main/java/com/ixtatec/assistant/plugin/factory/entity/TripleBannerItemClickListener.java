/*
 * Records a click, then sends the triple banner's card id together with the clicked item's own
 * action to the plugin callback.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.ClickTracker;
import com.ixtatec.assistant.crack.DownloadManagerHub;

class TripleBannerItemClickListener implements View.OnClickListener {
   final TripleBannerWithDownload banner;
   final TripleBannerItem item;

   TripleBannerItemClickListener(TripleBannerWithDownload banner, TripleBannerItem item) {
      this.banner = banner;
      this.item = item;
   }

   @Override
   public void onClick(View v) {
      ClickTracker.trackClick(v);
      DownloadManagerHub.pluginCallback.onClick(this.banner.cardId, this.item.getAction());
   }
}
