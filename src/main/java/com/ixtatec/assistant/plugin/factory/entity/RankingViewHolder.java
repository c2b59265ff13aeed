/*
 * Holds the title view of a ranking card together with its ranking game.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.widget.TextView;

public class RankingViewHolder extends CardViewHolder {
   public TextView titleView;
   final RankingGame game;

   public RankingViewHolder(RankingGame game) {
      this.game = game;
   }
}
