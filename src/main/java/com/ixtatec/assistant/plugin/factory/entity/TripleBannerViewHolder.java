/*
 * Holds the triple banner that a card's views belong to.
 */
package com.ixtatec.assistant.plugin.factory.entity;

public class TripleBannerViewHolder extends CardViewHolder {
   final TripleBannerWithDownload banner;

   public TripleBannerViewHolder(TripleBannerWithDownload banner) {
      this.banner = banner;
   }
}
