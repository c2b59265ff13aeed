/*
 * Builds the detail activity's tab pages. The first page is a game-detail page. When fromType is
 * 6, a LanteVikFragment3 page and a comment page follow it; otherwise only a comment page follows.
 * Each fragment built here is stored in activity.fragments under its position, where the
 * page-change listener and the back-press delegate look it up.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtatec.assistant.crack.ui.lantevik.LanteVikFragment3;

/**
 * Page count and titles come from tabTitleIdsCompat when fromType is 6, else tabTitleIds.
 * Their lengths must match the pages getItem builds.
 */
class DetailPagerAdapter extends FragmentPagerAdapter {
    public DetailPagerAdapter(LabelDetailsActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fromType == 6 ? LabelDetailsActivity.tabTitleIdsCompat.length : LabelDetailsActivity.tabTitleIds.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position outside 0 to 2, and for position 2 when fromType is not 6.
        Fragment fragment = null;
        switch (position) {
            case 0:
                // The detail page takes its arguments from buildDetailBundle at the moment the
                // page is built.
                fragment = GameDetailFragment.newInstance(activity.buildDetailBundle());
                // The map entry is overwritten whenever getItem builds this position again, so it
                // holds the latest instance.
                activity.fragments.put(position, fragment);
                break;
            case 1:
                if (activity.fromType == 6) {
                    fragment = LanteVikFragment3.newInstance(null);
                    activity.fragments.put(position, fragment);
                } else {
                    fragment = CommentFragment.newInstance(null);
                    activity.fragments.put(position, fragment);
                }
                break;
            // Only the fromType 6 layout has a third page, which is the comment page.
            case 2:
                if (activity.fromType == 6) {
                    fragment = CommentFragment.newInstance(null);
                    activity.fragments.put(position, fragment);
                }
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same array that getCount measures, so positions the pager asks for stay in
        // range.
        return activity.fromType == 6 ? activity.getString(LabelDetailsActivity.tabTitleIdsCompat[position])
                : activity.getString(LabelDetailsActivity.tabTitleIds[position]);
    }

    final LabelDetailsActivity activity;
}
