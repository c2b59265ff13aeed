/*
 * Keeps the gallery's current index and 1-based page counter in step with the pager; scroll events
 * are ignored.
 */
package com.ixtatec.assistant.crack.ui.market.gallery;

import android.support.v4.view.ViewPager;

class GalleryPageListener implements ViewPager.OnPageChangeListener {

    final GalleryActivity activity;

    GalleryPageListener(GalleryActivity localDetailActivity) {
        activity = localDetailActivity;
    }

    @Override
    public void onPageSelected(int position) {
        // For example, selecting index 4 of 5 images sets currentPosition to 4 and shows 5/5.
        activity.currentPosition = position;
        activity.pageIndicator.setText((position + 1) + "/" + activity.images.size());
        if (position + 1 == activity.images.size()) {
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
