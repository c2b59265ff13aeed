/*
 * Caches the name and description views of one download-link row; DownloadLinkAdapter.getView
 * stores it as the view's tag.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.widget.TextView;

class LinkViewHolder {
    public TextView descView;
    public TextView nameView;
    final DownloadLinkAdapter adapter;

    LinkViewHolder(DownloadLinkAdapter adapter) {
        this.adapter = adapter;
    }
}
