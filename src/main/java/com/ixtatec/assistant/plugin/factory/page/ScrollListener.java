package com.ixtatec.assistant.plugin.factory.page;

import android.text.TextUtils;
import android.widget.AbsListView;

/**
 * Asks for the next page when the list of a paged page is scrolled to its end.
 */
class ScrollListener implements AbsListView.OnScrollListener {

    final NormalPage page;

    ScrollListener(NormalPage page) {
        this.page = page;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Starts at most one request at a time, and only while a next-page url exists.
        if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && !page.mIsLoadingMore && !TextUtils.isEmpty(page.loadMoreUrl)) {
            page.mIsLoadingMore = true;
            page.requestPageData();
        }
    }
}
