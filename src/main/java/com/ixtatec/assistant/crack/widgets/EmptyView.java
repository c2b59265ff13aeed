package com.ixtatec.assistant.crack.widgets;

import android.view.LayoutInflater;
import android.view.View;

import com.ixtatec.assistant.crack.R;

/**
 * The screen a list container shows while its list is empty.
 */
class EmptyView extends ItemViewHolder {

	EmptyView(AbsListViewContainer container, LayoutInflater inflater) {
		super(container, inflater, R.layout.widget_list_empty, R.id.list_state_icon, R.id.list_state_text,
				R.id.list_state_button);
	}

	View getView() {
		return getRootView();
	}

	/**
	 * Moves the content down by top and right by left pixels.
	 */
	void setOffset(int top, int left) {
		getRootView().setPadding(left, top, 0, 0);
	}

	void setButtonListener(View.OnClickListener listener) {
		setActionListener(listener);
	}
}
