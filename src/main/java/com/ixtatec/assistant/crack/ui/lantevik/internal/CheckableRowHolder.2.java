package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches one checkable row's views so recycled rows are rebound without new lookups.
 */
class CheckableRowHolder {
  TextView titleView;
  TextView subtitleView;
  TextView valueView;
  CheckBox checkBox;

  final CheckableItemRenderer owner;

  CheckableRowHolder(CheckableItemRenderer owner) {
    this.owner = owner;
  }
}
