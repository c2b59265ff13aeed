package com.ixtatec.assistant.crack.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A fling on an IndexableListView brings up its index bar.
 */
class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

	final IndexableListView listView;

	ScrollGestureListener(IndexableListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (listView.mScroller != null) {
			listView.mScroller.show();
		}
		return false;
	}
}
