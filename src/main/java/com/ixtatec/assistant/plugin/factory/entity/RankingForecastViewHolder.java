/*
 * Holds the views of a forecast game card (icon, name, title, detail, time and action button) and
 * the forecast game they display.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class RankingForecastViewHolder extends CardViewHolder {
   public Button actionButton;
   public TextView detailView;
   public ImageView iconView;
   public TextView nameView;
   public TextView timeView;
   public TextView titleView;
   final RankingForecastGame game;

   public RankingForecastViewHolder(RankingForecastGame game) {
      this.game = game;
   }
}
