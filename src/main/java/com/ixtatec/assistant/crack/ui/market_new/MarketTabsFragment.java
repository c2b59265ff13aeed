/*
 * Hosts two download-related tabs in a ViewPager that is driven by TabsPagerAdapter and shown by a
 * PagerSlidingTabStrip. refreshTabs redraws the tab titles, whose counts come from the adapter,
 * and selectTab switches pages. Both may run before onCreateView, so refreshTabs null-checks its
 * views and selectTab catches the failure.
 */
package com.ixtatec.assistant.crack.ui.market_new;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.R;
import com.astuetz.PagerSlidingTabStrip;
import com.tendcloud.tenddata.TCAgent;

public class MarketTabsFragment extends Fragment {
    public static final int[] TAB_TITLES = new int[]{R.string.menu_installing_uninstall, R.string.page_title_downloaded};
    private int currentIndex = 0;
    private PagerAdapter pagerAdapter;
    private View tabView;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;

    public static MarketTabsFragment newInstance(Bundle args) {
        MarketTabsFragment fragment = new MarketTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        this.tabView = inflater.inflate(R.layout.fr_market_downloaded, null);
        this.tabStrip = (PagerSlidingTabStrip) this.tabView.findViewById(R.id.tabs);
        this.viewPager = (ViewPager) this.tabView.findViewById(R.id.viewPager);
        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        this.pagerAdapter = new TabsPagerAdapter(this, getChildFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabStrip.setViewPager(this.viewPager);
        // The listener is set on the strip, which forwards page changes from the pager it wraps.
        this.tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));
        return this.tabView;
    }

    /**
     * Notifying both the strip and the adapter re-reads getPageTitle, which refreshes the counts
     * shown in the titles.
     */
    public void refreshTabs() {
        if (this.tabStrip != null) {
            this.tabStrip.notifyDataSetChanged();
        }
        if (this.pagerAdapter != null) {
            this.pagerAdapter.notifyDataSetChanged();
        }
    }

    public void selectTab(int position) {
        try {
            this.viewPager.setCurrentItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Both analytics pages are ended on every call, whether the fragment is becoming visible
        // or hidden.
        super.setUserVisibleHint(isVisibleToUser);
        TCAgent.onPageEnd(IPlayApplication.getApplication(), "本地安装包页");
        TCAgent.onPageEnd(IPlayApplication.getApplication(), "下载任务页");
    }
}
