/*
 * View holder for a forecast game card; it keeps the card and exposes public image, text and
 * button widget fields that stay null until something assigns them.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ForecastGameViewHolder
extends CardViewHolder
{
  public ImageView badge;
  public Button wantButton;
  final ForecastGame game;
  public ImageView icon;
  public TextView subtitle;
  public TextView title;
  
  public ForecastGameViewHolder(ForecastGame forecastGame){
	  super();
	  this.game = forecastGame;
  }
}
