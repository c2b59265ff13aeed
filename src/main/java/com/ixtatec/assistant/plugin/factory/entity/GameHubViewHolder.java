/*
 * View holder for a game hub card, keeping the hub and public title, subtitle and "more" text
 * fields.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.widget.TextView;

public class GameHubViewHolder
extends CardViewHolder
{
  public TextView more;
  public TextView subtitle;
  public TextView title;
  
  public GameHubViewHolder(GameHub gameHub) {
	  super();
	  this.hub =gameHub ;
  }
  
  final GameHub hub;
}
