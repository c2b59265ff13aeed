package com.ixtatec.assistant.crack.ui.app;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A fling to the right, mostly horizontal, goes back.
 */
class SwipeBackGestureListener extends GestureDetector.SimpleOnGestureListener {
    final BaseActionBarActivity activity;

    SwipeBackGestureListener(BaseActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        if (dx > 200 && Math.abs(e2.getY() - e1.getY()) < dx / 2 && velocityX > 500) {
            activity.onBackPressed();
            return true;
        }
        return false;
    }
}
