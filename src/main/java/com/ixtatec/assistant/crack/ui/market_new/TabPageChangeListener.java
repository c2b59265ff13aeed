/*
 * Tracks analytics for the download task tab: selecting position 0 starts the page and logs an
 * event, and selecting any other position ends it. Scroll callbacks are ignored.
 */
package com.ixtatec.assistant.crack.ui.market_new;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.tendcloud.tenddata.TCAgent;

class TabPageChangeListener implements OnPageChangeListener {
    final MarketTabsFragment fragment;

    TabPageChangeListener(MarketTabsFragment marketTabsFragment) {
        this.fragment = marketTabsFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every return to position 0 starts the page again, pairing with the end call when the
        // user leaves it.
        if (position == 0) {
            TCAgent.onPageStart(this.fragment.getActivity(), "下载任务页");
            TCAgent.onEvent(this.fragment.getActivity(), "下载任务页");
            return;
        }
        TCAgent.onPageEnd(this.fragment.getActivity(), "下载任务页");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
