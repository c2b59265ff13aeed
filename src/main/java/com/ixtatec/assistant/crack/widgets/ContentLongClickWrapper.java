package com.ixtatec.assistant.crack.widgets;

import android.view.View;

/**
 * A long click on the content part of a ListItemEx row reaches the listener as one on the row.
 */
class ContentLongClickWrapper implements View.OnLongClickListener {

	final ListItemEx item;
	final View.OnLongClickListener listener;

	ContentLongClickWrapper(ListItemEx item, View.OnLongClickListener listener) {
		this.item = item;
		this.listener = listener;
	}

	@Override
	public boolean onLongClick(View v) {
		return listener.onLongClick(item);
	}
}
