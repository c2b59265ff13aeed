/*
 * Caches a row's views for SearchHistoryAdapter; for clear-history rows all three view fields stay
 * null.
 */
package com.ixtatec.assistant.crack.ui.market.search;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

    final SearchHistoryAdapter adapter;
    ImageView icon;
    TextView title;
    ImageView deleteIcon;

    ViewHolder(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
