/*
 * Provides the two pages of MarketTabsFragment, a download list and a local files list, with
 * titles that carry a live count.
 */
package com.ixtatec.assistant.crack.ui.market_new;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;
import com.ixtatec.assistant.crack.ui.market.download.DownloadListFragment;
import com.ixtatec.assistant.crack.ui.market.local.LocalFilesFragment;
import com.ixtatec.assistant.crack.util.PreferencesUtils;

class TabsPagerAdapter extends FragmentPagerAdapter {
    final MarketTabsFragment fragment;

    public TabsPagerAdapter(MarketTabsFragment marketTabsFragment, FragmentManager fm) {
        super(fm);
        this.fragment = marketTabsFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 return null; getCount keeps the pager from asking for them.
        Fragment fragment = null;
        switch (position) {
            case 0:
                return DownloadListFragment.newInstance(null);
            case 1:
                return LocalFilesFragment.newInstance(null);
            default:
                return fragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles read "name(count)": position 0 uses the downloading task count and position 1 the
        // uninstalled count, so 3 tasks give the first title followed by "(3)". Counts are read
        // only when a title is requested, which is why refreshTabs is needed to update them.
        return String.format("%s(%d)", new Object[]{this.fragment.getString(MarketTabsFragment.TAB_TITLES[position]), Integer.valueOf(position == 0 ? DownloadHelper.countDownloadingTasks() : PreferencesUtils.getUninstalledCnt())});
    }
}
