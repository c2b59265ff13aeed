package com.ixtatec.assistant.crack.widgets;

import android.view.View;

/**
 * The auto-expand trigger of a ListItemEx row: opens or closes the expand view while auto expand
 * is on.
 */
class AutoExpandClickListener implements View.OnClickListener {

	final ListItemEx item;

	AutoExpandClickListener(ListItemEx item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item.parts.autoExpand) {
			item.toggleExpandView();
		}
	}
}
