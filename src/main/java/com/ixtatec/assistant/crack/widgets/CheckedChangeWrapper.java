package com.ixtatec.assistant.crack.widgets;

import android.widget.CompoundButton;

/**
 * Passes the check box changes of a ListItemEx row on to the row's listener.
 */
class CheckedChangeWrapper implements CompoundButton.OnCheckedChangeListener {

	final ListItemEx item;
	final CompoundButton.OnCheckedChangeListener listener;

	CheckedChangeWrapper(ListItemEx item, CompoundButton.OnCheckedChangeListener listener) {
		this.item = item;
		this.listener = listener;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		listener.onCheckedChanged(buttonView, isChecked);
	}
}
