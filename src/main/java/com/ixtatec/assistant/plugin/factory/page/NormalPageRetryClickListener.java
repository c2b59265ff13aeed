package com.ixtatec.assistant.plugin.factory.page;

import android.view.View;

import com.ixtatec.assistant.plugin.factory.widgets.LoadingMoreView;

/**
 * A tap on the footer of a failed load asks for the same page again. The page's loading flag is
 * still set from the failed request, so scrolling does not ask as well.
 */
class NormalPageRetryClickListener implements View.OnClickListener {

    final NormalPage page;

    NormalPageRetryClickListener(NormalPage page) {
        this.page = page;
    }

    public void onClick(View view) {
        ((LoadingMoreView) view).setDisplayMode(1);
        page.requestPageData();
    }
}
