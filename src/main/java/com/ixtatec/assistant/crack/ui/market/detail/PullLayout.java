/*
 * Stacks a header view above a content view and scrolls itself vertically between 0 and the header
 * height: dragging up collapses the header and dragging down reveals it. onInterceptTouchEvent
 * decides per gesture whether this layout or the content handles the drag, asking the Scrollable
 * callback whether the content is at its top. onTouchEvent then moves the scroll offset and, on
 * release, snaps it fully open or fully collapsed with the Scroller, which computeScroll steps
 * frame by frame.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

public class PullLayout extends ViewGroup {
    private View mContentView;
    View mHeaderView;
    /**
     * The collapse limit for scrolling. It stays 0 until something outside this class's methods
     * assigns it, and while it is 0 every drag is clamped to 0.
     */
    int mHeaderViewHeight;
    private float mLastMotionX;
    private float mLastMotionY;
    private Scroller mScroller;
    private ViewConfiguration mViewConfiguration;
    private final int SCROLL_DURATION_NORMAL = 200;
    private final int SCROLL_DURATION_SHORT = 150;
    /**
     * The last offset set by a drag; ACTION_UP compares it with half the header height.
     */
    private int mScrollToY;
    private int mTouchSlopDistance;
    private Scrollable mScrollCallBack;
    private Context mContext;
    private final int ACTION_MOVE_IDLE = 0;
    private final int ACTION_MOVE_VIEWGROUP = 1;
    private final int ACTION_MOVE_CHILDVIEW = 2;
    /**
     * Who owns the gesture: idle until a move passes the touch slop, after which the layout or the
     * child keeps the rest of the gesture.
     */
    private int mScrollState = ACTION_MOVE_IDLE;

    public PullLayout(Context context) {
        super(context);
    }

    public PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only this constructor sets the header, content and callback and runs initData and initView;
     * the others just call super.
     */
    public PullLayout(Context context, View contentView, View headerView, Scrollable cb) {
        super(context);

        mContext = context;
        mHeaderView = headerView;
        mContentView = contentView;
        mScrollCallBack = cb;

        initData();
        initView();
    }

    private void initData() {
        mScroller = new Scroller(mContext, new LinearInterpolator());
        mViewConfiguration = ViewConfiguration.get(mContext);
        mTouchSlopDistance = mViewConfiguration.getScaledTouchSlop();

        // Registers a pre-draw listener on the header and hands it this layout.
        mHeaderView.getViewTreeObserver().addOnPreDrawListener(new HeaderHeightListener(this));
    }

    private void initView() {
        // The header is added first and the content second; onLayout stacks children in this
        // order.
        removeAllViews();
        addView(mHeaderView);
        addView(mContentView);
    }

    /**
     * Animates from the current offset to (x, y) over duration ms; invalidate starts the redraws
     * that call computeScroll.
     */
    private void scrollSmoothlyTo(int x, int y, int duration) {
        final int startX = getScrollX();
        final int startY = getScrollY();
        final int distanceX = x - startX;
        final int distanceY = y - startY;
        
        mScroller.startScroll(startX, startY, distanceX, distanceY, duration);
        invalidate();
    }
    
    /**
     * Jumps to offset 0 with no animation, fully showing the header.
     */
    public void scrollToTop() {
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean interceptMove = false;

        final int action = ev.getAction();

        // While a snap animation runs, the layout takes every event, so the child never sees a
        // gesture that starts mid-animation.
        if (!mScroller.isFinished()) {
            return true;
        }

        // Once a gesture has an owner, later moves skip the checks below.
        if (action == MotionEvent.ACTION_MOVE) {
            if (mScrollState == ACTION_MOVE_VIEWGROUP) {
                return true;
            } else if (mScrollState == ACTION_MOVE_CHILDVIEW) {
                return false;
            }
        }

        final float x = ev.getX();
        final float y = ev.getY();

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            mScrollState = ACTION_MOVE_IDLE;

            mLastMotionX = x;
            mLastMotionY = y;
            break;
        case MotionEvent.ACTION_UP:
            mScrollState = ACTION_MOVE_IDLE;
            break;
        case MotionEvent.ACTION_MOVE:
            // Positive offsets mean the finger moved up.
            final float xOffsetDistance = mLastMotionX - x;
            final float yOffsetDistance = mLastMotionY - y;

            // Finger moved down past the slop, mostly vertically: the layout takes the gesture
            // only if the content is at its top. For example, with slop 8, a 20 px downward drag
            // with 5 px sideways qualifies.
            if (yOffsetDistance < -mTouchSlopDistance && Math.abs(yOffsetDistance) > Math.abs(xOffsetDistance)) {
                if (mScrollCallBack.isAtTop()) {
                    mScrollState = ACTION_MOVE_VIEWGROUP;
                } else {
                    mScrollState = ACTION_MOVE_CHILDVIEW;
                }
            } else if (yOffsetDistance > mTouchSlopDistance && Math.abs(yOffsetDistance) > Math.abs(xOffsetDistance)) {
                // Finger moved up past the slop: the layout collapses the header while the offset
                // is within 0 to just under the header height. Once fully collapsed, or above 0,
                // the content scrolls instead.
                if (getScrollY() < 0 || getScrollY() >= mHeaderViewHeight) {
                    mScrollState = ACTION_MOVE_CHILDVIEW;
                } else {
                    mScrollState = ACTION_MOVE_VIEWGROUP;
                }
            }

            break;
        }

        // Only a gesture claimed by the layout is intercepted; idle gestures stay with the child.
        if (mScrollState == ACTION_MOVE_VIEWGROUP) {
            interceptMove = true;
        } else {
            interceptMove = false;
        }

        return interceptMove;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final float y = ev.getY();
        float moveY;
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
            mLastMotionY = y;
            break;
        case MotionEvent.ACTION_MOVE:
            // Moves the offset by the finger's travel since the last event; the downward case
            // divides by 1.0f, so both directions move one-to-one.
            final float yOffset = mLastMotionY - y;
            mLastMotionY = y;
            if (yOffset > 0) {
                moveY = getScrollY() + yOffset;
            } else {
                moveY = getScrollY() + yOffset / 1.0f;
            }
            // Clamps to the range 0 to header height. For example, with header 300 and offset 280,
            // a finger moving up 40 gives 320, clamped to 300.
            if (moveY > 0) {
                if (Math.round(moveY) >= mHeaderViewHeight) {
                    moveY = mHeaderViewHeight;
                } else {
                    moveY = Math.round(moveY);
                }
            } else {
                moveY = 0;
            }
            mScrollToY = (int) moveY;
            scrollTo(0, (int) moveY);
            break;
        case MotionEvent.ACTION_UP:
            // Snaps open if less than half collapsed, otherwise collapses. With header 300, offset
            // 140 returns to 0 in 200 ms, and offset 160 goes to 300 in 150 ms.
            if (mScrollToY < mHeaderViewHeight / 2) {
                scrollSmoothlyTo(0, 0, SCROLL_DURATION_NORMAL);
            } else {
                scrollSmoothlyTo(0, mHeaderViewHeight, SCROLL_DURATION_SHORT);
            }
            break;
        }
        // Always returns true so this layout receives the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame advances the Scroller and redraws until the animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);
        // Children get the full width exactly and at most the full height.
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST);
            v.measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lays children top to bottom at their measured heights, so the content begins below the
        // header, and scrolling by the header height brings it to the top.
        int h = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);

            v.layout(0, h, v.getMeasuredWidth(), h + v.getMeasuredHeight());
            h += v.getMeasuredHeight();
        }
    }

}
