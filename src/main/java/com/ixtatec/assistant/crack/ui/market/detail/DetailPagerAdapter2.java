/*
 * Supplies the tab fragments and titles for the pager of LabelDetailsForNotificationActivity. A
 * fromType of 6 selects the longer tab set tagIdsFull and any other value selects tagIdsPrimary;
 * count and titles read the same array, so they stay in step. Each fragment it creates is also
 * recorded in the activity's tabFragments under its position, where the activity can reach it
 * later.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtatec.assistant.crack.ui.lantevik.LanteVikFragment3;

class DetailPagerAdapter2 extends FragmentPagerAdapter {

    final LabelDetailsForNotificationActivity activity;

    public DetailPagerAdapter2(LabelDetailsForNotificationActivity labelDetailsForNotificationActivity, FragmentManager manager) {
        super(manager);
        this.activity = labelDetailsForNotificationActivity;
    }

    @Override
    public int getCount() {
        return activity.fromType == 6 ? LabelDetailsForNotificationActivity.tagIdsFull.length : LabelDetailsForNotificationActivity.tagIdsPrimary.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Position 0 is always a GameDetailFragment built from the activity's bundle; position 1
        // is LanteVikFragment3 when fromType is 6, else comments; position 2 is comments only when
        // fromType is 6. Any other case returns null and records nothing.
        switch (position) {
            case 0:
                fragment = GameDetailFragment.newInstance(activity.buildDetailBundle());
                activity.tabFragments.put(position, fragment);
                break;
            case 1:
                if (activity.fromType == 6) {
                    fragment = LanteVikFragment3.newInstance(null);
                    activity.tabFragments.put(position, fragment);
                } else {
                    fragment = CommentFragment.newInstance(null);
                    activity.tabFragments.put(position, fragment);
                }
                break;
            case 2:
                if (activity.fromType == 6) {
                    fragment = CommentFragment.newInstance(null);
                    activity.tabFragments.put(position, fragment);
                }
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles index the same array that getCount measures, so position i maps to that array's
        // i-th string resource.
        return activity.fromType == 6 ? activity.getString(LabelDetailsForNotificationActivity.tagIdsFull[position]) : activity.getString(LabelDetailsForNotificationActivity.tagIdsPrimary[position]);
    }
}
