/*
 * Keeps the notification activity's tab index in step with the pager, slides the download button
 * in on the game-detail page and out on others, and reports the detail page's start or end to
 * TCAgent.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;

class NotificationPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    NotificationPageChangeListener(LabelDetailsForNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // fromTypeSix is set first, because the lookup below and NotificationBackPressDelegate
        // both read it.
        activity.fromTypeSix = position;
        if (activity.tabFragments.get(activity.fromTypeSix) instanceof GameDetailFragment) {
            activity.downloadButton.startAnimation(activity.slideInAnimation);
        } else {
            // The slide-out runs only while the button is visible, so moving between two
            // non-detail tabs does not replay it.
            if (activity.downloadButton.getVisibility() == View.VISIBLE) {
                activity.downloadButton.startAnimation(activity.slideOutAnimation);
            }
        }
        // Position 0 counts as the detail page for timing, and every other position ends it.
        if (activity.fromTypeSix == 0) {
            TCAgent.onPageStart(activity.getApplicationContext(), "详情页详情页面");
            TCAgent.onEvent(activity.getApplicationContext(), "详情页详情页面");
        } else {
            TCAgent.onPageEnd(activity.getApplicationContext(), "详情页详情页面");
        }
    }

    final LabelDetailsForNotificationActivity activity;
}
