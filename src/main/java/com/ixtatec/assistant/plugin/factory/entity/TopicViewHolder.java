/*
 * Holds the cover image, title and detail views of a topic card, together with its topic.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.widget.ImageView;
import android.widget.TextView;

public class TopicViewHolder extends CardViewHolder {
   public ImageView coverView;
   public TextView detailView;
   public TextView titleView;
   final TopicGame topic;

   public TopicViewHolder(TopicGame topic) {
      this.topic = topic;
   }
}
