/*
 * Caches the title and nested list views of one category row, so a recycled row can skip
 * findViewById.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.widget.TextView;

import com.ixtatec.assistant.crack.widgets.DisScrollListView;

class CategoryViewHolder {
    public TextView title;
    public DisScrollListView list;
}
