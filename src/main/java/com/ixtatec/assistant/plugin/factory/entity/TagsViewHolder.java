/*
 * Holds the grid view and title view of a tags card, together with its tags.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.widget.TextView;

import com.ixtatec.assistant.crack.widgets.DisScrollGridView;

public class TagsViewHolder extends CardViewHolder {
   public DisScrollGridView gridView;
   public TextView titleView;
   final Tags tags;

   public TagsViewHolder(Tags tags) {
      this.tags = tags;
   }
}
