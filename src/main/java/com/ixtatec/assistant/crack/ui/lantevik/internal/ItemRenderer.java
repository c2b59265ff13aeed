/*
 * The shared contract for the row renderers: each one binds one GameRowModel into a new or
 * recycled view and removes replace from the shown title.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public interface ItemRenderer {
    View getView(Context context, View convertView, LayoutInflater inflater,
            GameRowModel rowItem, String replace);
}
