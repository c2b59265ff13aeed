/*
 * Holds the title, subtitle and detail text views of a topic title card.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.widget.TextView;

public class TopicTitleViewHolder extends CardViewHolder {
   public TextView detailView;
   public TextView subtitleView;
   public TextView titleView;
   final TopicTitle title;

   public TopicTitleViewHolder(TopicTitle title) {
      this.title = title;
   }
}
