/*
 * Runnable that shows the title and details of one banner item, picked by position, in the
 * holder's title and detail text views.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.text.TextUtils;

class BannerTextUpdater implements Runnable {
   final BannerPageListener owner;
   final int position;

   BannerTextUpdater(BannerPageListener listener, int position) {
      this.owner = listener;
      this.position = position;
   }

   @Override
   public void run() {
      // A null or empty title or details string is shown as an empty string. The position must lie
      // within the banner's items, or get throws.
      this.owner.banner.viewHolder.titleView.setText(TextUtils.isEmpty(((BannerItem)this.owner.banner.getItems().get(this.position)).getTitle())?"":((BannerItem)this.owner.banner.getItems().get(this.position)).getTitle());
      this.owner.banner.viewHolder.detailView.setText(TextUtils.isEmpty(((BannerItem)this.owner.banner.getItems().get(this.position)).getDetails())?"":((BannerItem)this.owner.banner.getItems().get(this.position)).getDetails());
   }
}
