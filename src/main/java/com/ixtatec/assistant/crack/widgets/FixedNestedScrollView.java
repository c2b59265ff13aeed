/*
 * A NestedScrollView that brings its scroll position up to date before deciding whether to
 * intercept a new touch.
 */
package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FixedNestedScrollView extends NestedScrollView {
    public FixedNestedScrollView(final Context context) {
        super(context);
    }

    public FixedNestedScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedNestedScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On a new touch, computeScroll first applies the latest position of any running
            // fling, so the parent class decides from the current scroll state.
            computeScroll();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
