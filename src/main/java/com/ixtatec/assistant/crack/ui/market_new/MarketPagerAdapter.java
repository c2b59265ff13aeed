/*
 * Supplies the market activity's tabs: positions 0 to 3 become MarketPageFragments for four page
 * URLs, and position 4 returns the activity's badgeManager fragment. The count and titles come
 * from tabNames, so the adapter relies on tabNames having at most five entries.
 */
package com.ixtatec.assistant.crack.ui.market_new;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MarketPagerAdapter extends FragmentPagerAdapter {
    final GGMarketActivity activity;

    public MarketPagerAdapter(GGMarketActivity ggMarketActivity, FragmentManager fm) {
        super(fm);
        this.activity = ggMarketActivity;
    }

    @Override
    public int getCount() {
        return this.activity.tabNames.length;
    }

    @Override
    public Fragment getItem(int position) {
        boolean showFooter = true;
        Fragment newInstance;
        if (position == 4) {
            return this.activity.badgeManager;
        }
        String[] page = new String[]{"/view/v1/page?id=1", "/view/v1/page?id=2", "/view/v1/page?id=30", "/view/v1/page?id=4"};
        Bundle args = new Bundle();
        args.putString("page", page[position]);
        // pageId is position plus one, so position 2 gets id=30 with pageId 3 and no footer; only
        // positions 0 and 1 keep the footer.
        args.putInt("pageId", position + 1);
        String str = "shouldShowFooter";
        if (position >= 2) {
            showFooter = false;
        }
        args.putBoolean(str, showFooter);
        newInstance = MarketPageFragment.newInstance(args);
        return newInstance;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.activity.tabNames[position];
    }
}
