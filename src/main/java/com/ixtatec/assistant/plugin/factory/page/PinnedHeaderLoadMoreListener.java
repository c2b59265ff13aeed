/*
 * Asks a PinnedHeaderPage for its next page only when no load is running and a next URL exists.
 * Setting the flag before the request blocks duplicate requests from repeated callbacks.
 */
package com.ixtatec.assistant.plugin.factory.page;

import android.text.TextUtils;

import com.ixtatec.assistant.plugin.factory.widgets.OnLoadMoreListener;

class PinnedHeaderLoadMoreListener implements OnLoadMoreListener {

    final PinnedHeaderPage page;

    PinnedHeaderLoadMoreListener(PinnedHeaderPage page) {
        this.page = page;
    }

    public void onLoadMore() {
        if (!page.mIsLoadingMore && !TextUtils.isEmpty(page.loadMoreUrl)) {
            page.mIsLoadingMore = true;
            page.requestPageData();
        }
    }
}
