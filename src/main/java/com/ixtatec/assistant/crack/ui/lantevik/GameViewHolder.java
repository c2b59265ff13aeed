/*
 * Holds the icon and two text views of one GameListAdapter2 row; it is stored as the row's tag so
 * recycled rows skip the view lookups.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.widget.ImageView;
import android.widget.TextView;

class GameViewHolder {
  final GameListAdapter2 owner;
  public ImageView icon;
  public TextView nameText, detailText;


  GameViewHolder(GameListAdapter2 owner) {
    this.owner = owner;
  }
}
