/*
 * Holds one row's title and subtitle views so ResourceListAdapter can rebind a recycled row
 * without lookups.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.widget.TextView;

class ResourceViewHolder {

    final ResourceListAdapter adapter;
    TextView titleView;
    TextView subtitleView;

    ResourceViewHolder(ResourceListAdapter adapter) {
        this.adapter = adapter;
    }
}
