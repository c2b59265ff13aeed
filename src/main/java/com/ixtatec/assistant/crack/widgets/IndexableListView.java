/*
 * A ListView that can overlay an index bar drawn and driven by an IndexBarScroller, and that
 * applies the card style's divider at construction. Turning fast scroll on creates the scroller
 * bound to this view, and turning it off hides and drops it. While a scroller exists, it is
 * painted after the rows and sees each touch event before the list does. It is also kept in step
 * with adapter and size changes.
 */
package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixtatec.assistant.crack.R;

public class IndexableListView extends ListView {
    
    /**
     * Reported by isFastScrollEnabled in place of the framework's state, because
     * setFastScrollEnabled never calls super.
     */
    private boolean mIsFastScrollEnabled = false;
    /**
     * Null whenever fast scroll is off; every callback below checks for null before using it.
     */
    IndexBarScroller mScroller = null;
    private GestureDetector mGestureDetector = null;
    /**
     * Only gates drawing: a hidden bar still gets first refusal on touches while mScroller exists.
     */
    private boolean shouldShowIndexBar=true;
	/**
	 * Assigned before init() in each constructor because init reads style attributes through it.
	 */
	private Context context;
    
    public IndexableListView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        init();
    }

    private void init() {
    	 setScrollBarStyle(ListView.SCROLLBARS_INSIDE_OVERLAY);
    	 setVerticalFadingEdgeEnabled(false);
		// Divider settings come from the card list style
		TypedArray a = context.obtainStyledAttributes(R.style.ListView_Card,new int[] {
                android.R.attr.divider,
                android.R.attr.dividerHeight  });
		
		// Indexes 0 and 1 follow the order of the attribute array above; the height falls back to
		// 0 px when the style defines none.
		Drawable divider = a.getDrawable(0);
		int dividerHeight =a.getDimensionPixelSize(1, 0);	
		// Both values are read before recycling, since a recycled TypedArray must not be used
		// again.
		a.recycle();
		

    	setDivider(divider);
    	setDividerHeight(dividerHeight);
    }

    @Override
    public boolean isFastScrollEnabled() {
        return mIsFastScrollEnabled;
    }
    
    public void shouldShowIndexBar(boolean shouldShow){
        shouldShowIndexBar = shouldShow;
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        mIsFastScrollEnabled = enabled;
        if (mIsFastScrollEnabled) {
            // Repeated enables reuse the existing scroller instead of building another.
            if (mScroller == null)
                mScroller = new IndexBarScroller(getContext(), this);
        } else {
            // After a disable, the next enable builds a new scroller that receives an adapter only
            // on a later setAdapter call, so enable fast scroll before setting the adapter.
            if (mScroller != null) {
                mScroller.hide();
                mScroller = null;
            }
        }
    }
    
    @Override
    public void draw(Canvas canvas) {
        // The list is drawn first so the bar paints on top of the rows.
        super.draw(canvas);

        // Overlay index bar
        if (mScroller != null && shouldShowIndexBar)
            mScroller.draw(canvas);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        
        // Intercept ListView's touch event
        if (mScroller != null && mScroller.onTouchEvent(ev))
            return true;
        
        // Created lazily on the first touch the bar does not consume; its return value is ignored,
        // so the ListView's own scrolling still runs.
        if(mGestureDetector == null) {
            mGestureDetector = new GestureDetector(getContext(), new ScrollGestureListener(this));
        }  
        mGestureDetector.onTouchEvent(ev);
        
        return super.onTouchEvent(ev);
    }
    
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        
        // Only a scroller that exists at this moment learns about the adapter.
        if (mScroller != null)
            mScroller.setAdapter(adapter);
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The new and old dimensions are passed on so the bar can follow the list's size.
        super.onSizeChanged(w, h, oldw, oldh);
        
        // Overlay index bar
        if (mScroller != null)
            mScroller.onSizeChanged(w, h, oldw, oldh);
    }
}
