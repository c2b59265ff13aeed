package com.ixtatec.assistant.crack.widgets;

import android.view.View;
import android.widget.ListView;

/**
 * Shows or hides the expand view of a list row. Expanding with scroll brings the row into view.
 */
class ExpandViewController {

	final View expandView;
	final ListView listView;

	ExpandViewController(View expandView, ListView listView) {
		this.expandView = expandView;
		this.listView = listView;
	}

	void setExpanded(boolean expanded) {
		setExpanded(expanded, true);
	}

	void setExpanded(boolean expanded, boolean scroll) {
		expandView.setVisibility(expanded ? View.VISIBLE : View.GONE);
		if (expanded && scroll && listView != null) {
			int position = listView.getPositionForView(expandView);
			if (position != ListView.INVALID_POSITION) {
				listView.smoothScrollToPosition(position);
			}
		}
	}

	boolean isExpanded() {
		return expandView.getVisibility() == View.VISIBLE;
	}

	/**
	 * Returns the new state: true when the view is now shown.
	 */
	boolean toggle() {
		boolean expanded = !isExpanded();
		setExpanded(expanded);
		return expanded;
	}
}
