/*
 * Copies the ViewPager's newly selected page index into the activity's currentPage field each time
 * the selection changes.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ResourceDetailActivity activity;

    PageChangeListener(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
    }
}
