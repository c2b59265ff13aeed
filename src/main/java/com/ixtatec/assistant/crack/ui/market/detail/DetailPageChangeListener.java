/*
 * Keeps the activity's selected-tab index in step with the pager, fades the download button in on
 * the game-detail page and out on others, and reports the detail page's start or end to TCAgent.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;

class DetailPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    DetailPageChangeListener(LabelDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // fromTypeFlag is set before anything else, because the lookup below and BackPressDelegate
        // both read it.
        activity.fromTypeFlag = position;
        if (activity.fragments.get(activity.fromTypeFlag) instanceof GameDetailFragment) {
            activity.downloadButton.startAnimation(activity.fadeInAnimation);
        } else {
            // The fade-out runs only while the button is visible, so moving between two non-detail
            // tabs does not replay it.
            if (activity.downloadButton.getVisibility() == View.VISIBLE) {
                activity.downloadButton.startAnimation(activity.fadeOutAnimation);
            }
        }
        // Page 0 is the detail page that DetailPagerAdapter builds, so any other page ends its
        // timing.
        if (activity.fromTypeFlag == 0) {
            TCAgent.onPageStart(activity.getApplicationContext(), "详情页详情页面");
            TCAgent.onEvent(activity.getApplicationContext(), "详情页详情页面");
        } else {
            TCAgent.onPageEnd(activity.getApplicationContext(), "详情页详情页面");
        }
    }

    final LabelDetailsActivity activity;
}
