package com.ixtatec.assistant.plugin.factory.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixtatec.assistant.plugin.factory.entity.PinnedHeader;

/**
 * List of a pinned-header page: the section header of the first visible row stays pinned at the
 * top (pushed up by the next section's header as it arrives), and scrolling to the end asks the
 * load-more listener for the next page.
 */
public class PinnedHeaderListViewForPlugin extends ListView implements AbsListView.OnScrollListener {

    private OnLoadMoreListener loadMoreListener;
    private View pinnedView;
    private PinnedHeader pinnedCard;
    private boolean pinnedVisible;
    private int pinnedTop;

    public PinnedHeaderListViewForPlugin(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListViewForPlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListViewForPlugin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * The pinned section header, or null while none is pinned.
     */
    public View getPinnedHeaderView() {
        return pinnedVisible ? pinnedView : null;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updatePinnedHeader(firstVisibleItem);
        if (loadMoreListener != null && visibleItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMoreListener.onLoadMore();
        }
    }

    private void updatePinnedHeader(int firstVisibleItem) {
        ListAdapter adapter = getAdapter();
        int position = firstVisibleItem - getHeaderViewsCount();
        if (!(getWrappedAdapter(adapter) instanceof PinnedHeaderAdapter) || position < 0) {
            pinnedVisible = false;
            return;
        }
        PinnedHeaderAdapter rows = (PinnedHeaderAdapter) getWrappedAdapter(adapter);
        PinnedHeader card = rows.getSectionHeader(position);
        if (card == null) {
            pinnedVisible = false;
            return;
        }
        if (pinnedView == null || pinnedCard != card) {
            if (pinnedView == null) {
                pinnedView = LayoutInflater.from(getContext()).inflate(card.getLayoutId(), this, false);
            }
            card.inflateView(position, pinnedView);
            pinnedCard = card;
            layoutPinnedView();
        }
        // the next section's header pushes the pinned one up
        pinnedTop = 0;
        View next = getChildAt(1);
        if (next != null && rows.isSectionHeader(position + 1) && next.getTop() < pinnedView.getMeasuredHeight()) {
            pinnedTop = next.getTop() - pinnedView.getMeasuredHeight();
        }
        pinnedVisible = true;
        invalidate();
    }

    private void layoutPinnedView() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pinnedView.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
    }

    private static ListAdapter getWrappedAdapter(ListAdapter adapter) {
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            return ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pinnedView != null && changed) {
            layoutPinnedView();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedVisible && pinnedView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), pinnedTop);
            pinnedView.draw(canvas);
            canvas.restore();
        }
    }
}
