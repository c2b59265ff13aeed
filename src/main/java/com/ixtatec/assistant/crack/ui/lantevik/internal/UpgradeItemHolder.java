/*
 * Holds the title, size subtitle and upgrade button of one upgrade row, kept in the row's view tag
 * by UpgradeItemRenderer.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.widget.TextView;

import com.ixtatec.assistant.plugin.factory.widgets.ProgressButton;

class UpgradeItemHolder {

    TextView titleView;
    TextView subtitleView;
    ProgressButton actionButton;

    final UpgradeItemRenderer owner;

    UpgradeItemHolder(UpgradeItemRenderer owner) {
        this.owner = owner;
    }
}
