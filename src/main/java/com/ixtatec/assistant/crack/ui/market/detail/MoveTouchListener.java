/*
 * Consumes move events on the view it is attached to so drags never reach that view's own
 * handling, while taps and other actions pass through.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.view.MotionEvent;
import android.view.View;

class MoveTouchListener implements View.OnTouchListener {

    final GameDetailFragment fragment;

    MoveTouchListener(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return false;
    }
}
