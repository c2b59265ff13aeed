package com.ixtatec.assistant.crack.widgets;

import android.view.View;

/**
 * A click on the content part of a ListItemEx row reaches the listener as a click on the row.
 */
class ContentClickWrapper implements View.OnClickListener {

	final ListItemEx item;
	final View.OnClickListener listener;

	ContentClickWrapper(ListItemEx item, View.OnClickListener listener) {
		this.item = item;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onClick(item);
	}
}
