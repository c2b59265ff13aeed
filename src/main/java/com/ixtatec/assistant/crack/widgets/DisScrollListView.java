/*
 * A list view that measures every item and reports its full content height, so it can sit inside a
 * scrolling parent without scrolling itself.
 */
package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DisScrollListView extends ListView {
    public DisScrollListView(Context context) {
        super(context);
    }

    public DisScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Swaps the parent's height limit for an AT_MOST bound far beyond any screen so all items
        // are measured; the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }
}
