package com.ixtatec.assistant.plugin.factory.widgets.ParallaxHorizontalScrollView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll row whose background picture moves slower than its content: the picture is
 * shifted by the scroll offset times the parallax factor.
 */
public class ParallaxHorizontalScrollView extends HorizontalScrollView {

    private OnScrollChangedListener onScrollListener;
    private View parallaxView;
    private Drawable parallaxDrawable;
    private float parallaxFactor;

    public ParallaxHorizontalScrollView(Context context) {
        super(context);
    }

    public ParallaxHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Draws drawable behind view, moved by factor times this view's scroll offset. A null drawable
     * draws nothing.
     */
    public void parallaxViewBackgroundBy(View view, Drawable drawable, float factor) {
        parallaxView = view;
        parallaxDrawable = drawable;
        parallaxFactor = factor;
        invalidate();
    }

    public void setOnScrollListener(OnScrollChangedListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (parallaxView == this && parallaxDrawable != null) {
            int height = getHeight();
            int intrinsicHeight = Math.max(parallaxDrawable.getIntrinsicHeight(), 1);
            int width = Math.max(parallaxDrawable.getIntrinsicWidth() * height / intrinsicHeight, getWidth());
            // the picture stays behind the visible part, shifted back by the scroll offset times
            // the factor
            int left = getScrollX() - (int) (getScrollX() * parallaxFactor);
            parallaxDrawable.setBounds(left, 0, left + width, height);
            parallaxDrawable.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }
}
