/*
 * Handles tab switches in a TabbedPage. It reports event 2018 for the tab being left and records
 * the new position. It requests content for a tab whose page is still empty, then reports event
 * 2016 for the tab now shown.
 */
package com.ixtatec.assistant.plugin.factory.page;

import android.support.v4.view.ViewPager;

import com.ixtatec.assistant.plugin.factory.entity.Tab;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final TabbedPage tabbedPage;

    TabPageChangeListener(TabbedPage page) {
        tabbedPage = page;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void onPageSelected(int position) {
        // Reselecting the current position sends no leave event, only the show event below.
        if (position != tabbedPage.mCurrentPosition) {
            tabbedPage.sendTCData(tabbedPage.mCurrentPosition, 2018);
        }
        tabbedPage.mCurrentPosition = position;
        // The tab's action target is used as the request URL, so a tab is fetched only while its
        // page is still empty.
        if (tabbedPage.myViewPagerAdapter.isPageEmpty(position)) {
            String actionStr = ((Tab.TabItem) tabbedPage.tabItems.get(position)).getAction().getActionTarget();
            tabbedPage.requestData(position, actionStr);
        }
        tabbedPage.sendTCData(position, 2016);
    }

    public void onPageScrollStateChanged(int state) {
    }
}
