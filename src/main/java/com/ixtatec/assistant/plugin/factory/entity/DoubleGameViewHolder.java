/*
 * Card view holder that keeps a reference to the double-game card it shows.
 */
package com.ixtatec.assistant.plugin.factory.entity;

public class DoubleGameViewHolder
extends CardViewHolder {
  final DoubleGame game;
  
  public DoubleGameViewHolder(DoubleGame game) {
	this.game = game;
  }
}
