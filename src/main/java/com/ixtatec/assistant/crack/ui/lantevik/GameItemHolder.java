/*
 * Groups the views of one GameListAdapter row: icon, badge, texts, action button and the installed
 * and ignored labels, so that UpgradeClickListener2 can change them after a click.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.assistant.plugin.factory.widgets.ProgressButton;

class GameItemHolder {
  final GameListAdapter owner;
  public ImageView badge;
  public ImageView icon;
  public TextView nameText;
  public TextView detailText;
  public LinearLayout container;
  public ProgressButton actionButton;
  public TextView installedLabel;
  public TextView ignoredLabel;

  GameItemHolder(GameListAdapter owner) {
    this.owner = owner;
  }
}
