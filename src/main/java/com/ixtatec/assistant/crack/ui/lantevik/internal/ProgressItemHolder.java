/*
 * Holds the title and progress button of one progress row, stored in the row's view tag by
 * ProgressItemRenderer.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.widget.TextView;

import com.ixtatec.assistant.plugin.factory.widgets.ProgressButton;

class ProgressItemHolder {

    TextView titleView;
    ProgressButton progressButton;

    final ProgressItemRenderer owner;

    ProgressItemHolder(ProgressItemRenderer owner) {
        this.owner = owner;
    }
}
