package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Views of one checkable row, kept in the row's tag so that recycled rows are rebound without new
 * lookups.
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
