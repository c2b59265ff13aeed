/*
 * A grid view that measures every row and reports its full content height, so it can sit inside a
 * scrolling parent without scrolling itself.
 */
package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class DisScrollGridView extends GridView {
    public DisScrollGridView(Context context) {
        super(context);
    }

    public DisScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Swaps the parent's height limit for an AT_MOST bound far beyond any screen so all rows
        // are measured; the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }
}
