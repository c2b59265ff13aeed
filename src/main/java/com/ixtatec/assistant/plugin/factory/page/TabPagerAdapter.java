/*
 * Serves a fixed list of prebuilt page views to a ViewPager, with titles read from the owning
 * TabbedPage. Each view serves as both the page and its key.
 */
package com.ixtatec.assistant.plugin.factory.page;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TabPagerAdapter extends PagerAdapter {

    public List views;
    final TabbedPage tabbedPage;

    public TabPagerAdapter(TabbedPage tabbedPage, List views) {
        this.tabbedPage = tabbedPage;
        this.views = views;
    }

    /**
     * Every entry in views must be a NormalPage; its isEmpty result decides whether the tab still
     * needs data.
     */
    public boolean isPageEmpty(int position) {
        NormalPage page = (NormalPage) views.get(position);
        return page.isEmpty();
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) views.get(position));
    }

    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) views.get(position), 0);
        return views.get(position);
    }

    public int getCount() {
        return views.size();
    }

    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return (arg0 == arg1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles share indexes with views, so the two lists must stay the same length.
        return (CharSequence) tabbedPage.titles.get(position);
    }
}
