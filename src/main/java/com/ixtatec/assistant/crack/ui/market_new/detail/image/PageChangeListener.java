/*
 * On each swipe, stores the new position in the activity before redrawing the header, because
 * later taps and saves read currentIndex.
 */
package com.ixtatec.assistant.crack.ui.market_new.detail.image;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ImagePreviewActivity activity;

    PageChangeListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.currentIndex = position;
        activity.showPage(activity.currentIndex);
    }
}
