/*
 * Before each draw, copies the header view's measured height into PullLayout's mHeaderViewHeight;
 * returning true lets the draw go ahead.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnPreDrawListener {

    final PullLayout layout;

    HeaderHeightListener(PullLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onPreDraw() {
        layout.mHeaderViewHeight = layout.mHeaderView.getMeasuredHeight();
        return true;
    }
}
