package com.ixtatec.assistant.plugin.factory.entity;

import android.widget.TextView;

import com.ixtatec.assistant.plugin.factory.widgets.ExpandableGridView;

/**
 * holds the title and expandable tag grid of one tags card
 */
public class TagsViewHolder extends CardViewHolder {
   public ExpandableGridView gridView;
   public TextView titleView;
   final Tags tags;

   public TagsViewHolder(Tags tags) {
      this.tags = tags;
   }
}
