/*
 * Sends a tap on one banner page to the plugin callback, with the page position and that item's
 * action. Unlike the download listeners, it does not call the click tracker.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

class BannerItemClickListener implements View.OnClickListener {
   final BannerPagerAdapter pager;
   final int position;
   final BannerItem item;

   BannerItemClickListener(BannerPagerAdapter pager, int position, BannerItem item) {
      this.pager = pager;
      this.position = position;
      this.item = item;
   }

   @Override
   public void onClick(View v) {
      DownloadManagerHub.pluginCallback.onClick(this.position, this.item.getAction());
   }
}
