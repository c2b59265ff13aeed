/*
 * Holds the title, size, author and use-button views of one use row, kept in the row's view tag.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.widget.Button;
import android.widget.TextView;

class UseItemHolder {

    TextView titleView;
    TextView sizeView;
    TextView authorView;
    Button useButton;

    final UseItemRenderer owner;

    UseItemHolder(UseItemRenderer owner) {
        this.owner = owner;
    }
}
