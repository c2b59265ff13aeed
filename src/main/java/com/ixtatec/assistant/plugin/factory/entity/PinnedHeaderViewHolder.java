/*
 * View holder keeping the pinned header and a public label text view, which the constructor leaves
 * null.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.widget.TextView;

public class PinnedHeaderViewHolder extends CardViewHolder {
    public TextView label;
    final PinnedHeader header;

    public PinnedHeaderViewHolder(PinnedHeader pinnedHeader) {
    	super();
    	this.header = pinnedHeader;
    }

}
