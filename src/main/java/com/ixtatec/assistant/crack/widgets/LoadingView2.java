package com.ixtatec.assistant.crack.widgets;

import android.view.LayoutInflater;
import android.view.View;

import com.ixtatec.assistant.crack.R;

/**
 * The screen a list container shows over its list while loading: a spinner with a text.
 */
class LoadingView2 extends ItemViewHolder {

	LoadingView2(AbsListViewContainer container, LayoutInflater inflater) {
		super(container, inflater, R.layout.widget_list_loading, R.id.list_state_icon, R.id.list_state_text,
				R.id.list_state_button);
	}

	View getView() {
		return getRootView();
	}
}
