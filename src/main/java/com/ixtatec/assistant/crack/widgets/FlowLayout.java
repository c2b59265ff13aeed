/*
 * Lays children out left to right and wraps them to a new row when the next child would overflow
 * the width. onMeasure measures each child, finds a single row height shared by all rows and
 * stores it in line_height. onLayout repeats the same wrap test using that stored value, so it
 * depends on a measure pass having run first. Every child must carry FlowLayoutParams, because
 * both passes cast to that type and read its margins.
 */
package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
    /**
     * The tallest child height plus its vertical margin, taken over all children rather than per
     * row.
     */
    private int line_height;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requires a width mode other than UNSPECIFIED; this check only runs when assertions are
        // enabled.
        assert MeasureSpec.getMode(widthMeasureSpec) != 0;

        int width = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();
        int count = this.getChildCount();
        int line_height = 0;
        int xpos = this.getPaddingLeft();
        int ypos = this.getPaddingTop();
        int childHeightMeasureSpec;
        // Integer.MIN_VALUE equals MeasureSpec.AT_MOST, so a bounded parent height caps each
        // child; otherwise children pick their own height.
        if (MeasureSpec.getMode(heightMeasureSpec) == Integer.MIN_VALUE) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        } else {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        for (int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), childHeightMeasureSpec);
                int childw = child.getMeasuredWidth();
                line_height = Math.max(line_height, child.getMeasuredHeight() + lp.verticalMargin);
                // Example: width 100, no padding, child widths 40, 50, 30, horizontal margin 5,
                // heights 20, vertical margin 4. Child 1 moves xpos to 45. Child 2 fits from 45 to
                // 95 and moves xpos to 100. Child 3 overflows, so it wraps to x 0 with ypos 24,
                // and an UNSPECIFIED height becomes 48.
                if (xpos + childw > width) {
                    xpos = this.getPaddingLeft();
                    ypos += line_height;
                }

                xpos += childw + lp.horizontalMargin;
            }
        }

        this.line_height = line_height;
        int contentHeight;
        // EXACTLY keeps the parent's size minus padding, while AT_MOST shrinks to the content when
        // the content is smaller.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = ypos + line_height;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            contentHeight = ypos + line_height;
            if (contentHeight < height) {
                height = contentHeight;
            }
        }

        this.setMeasuredDimension(width, height);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Default params for children added without their own, matching the casts in onMeasure and
        // onLayout.
        return new FlowLayoutParams(1, 1);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof FlowLayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = this.getChildCount();
        int width = r - l;
        int xpos = this.getPaddingLeft();
        int ypos = this.getPaddingTop();

        for (int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int childw = child.getMeasuredWidth();
                int childh = child.getMeasuredHeight();
                FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
                // Same wrap test as onMeasure, using the assigned bounds as width and the shared
                // line_height per row; each child sits at the top of its row.
                if (xpos + childw > width) {
                    xpos = this.getPaddingLeft();
                    ypos += this.line_height;
                }

                child.layout(xpos, ypos, xpos + childw, ypos + childh);
                xpos += lp.horizontalMargin + childw;
            }
        }

    }
}
