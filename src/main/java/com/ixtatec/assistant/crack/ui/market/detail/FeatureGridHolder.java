/*
 * Caches the icon and label views of one share grid cell so FeatureGridAdapter can rebind them
 * without repeated lookups.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.widget.ImageView;
import android.widget.TextView;

public class FeatureGridHolder {
    public ImageView iconView;
    public TextView labelView;
    final FeatureGridAdapter adapter;

    public FeatureGridHolder(FeatureGridAdapter adapter) {
        this.adapter = adapter;
    }
}
