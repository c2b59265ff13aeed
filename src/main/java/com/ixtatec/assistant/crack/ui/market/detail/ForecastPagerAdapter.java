/*
 * Supplies the tab fragments for ForecastDetailsActivity and records each one it creates in
 * activity.fragments by position. Page 0 is always a DescriptionFragment fed the activity's loaded
 * flag and title. Page count and titles come from tabTitleIdsCompat or tabTitleIds, so each
 * array's length must match the positions getItem handles.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtatec.assistant.crack.ui.lantevik.LanteVikFragment3;

/**
 * fromType 6 selects the compat tab set, where page 1 is LanteVikFragment3 instead of comments.
 */
class ForecastPagerAdapter extends FragmentPagerAdapter {
    final ForecastDetailsActivity activity;

    public ForecastPagerAdapter(ForecastDetailsActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fromType == 6 ? ForecastDetailsActivity.tabTitleIdsCompat.length : ForecastDetailsActivity.tabTitleIds.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        switch (position) {
            case 0:
                Bundle desc = new Bundle();
                // The values are copied when page 0 is created, so loaded and title must already
                // be set; CompatLoaderCallbacks sets them before onDataLoaded.
                desc.putBoolean("extra_has_html_desc", activity.loaded);
                desc.putString("extra_desc", activity.title);

                f = DescriptionFragment.newInstance(desc);
                // FragmentPagerAdapter calls getItem only when its fragment manager has no
                // fragment for that page, so fragments restored after recreation are not put in
                // this map.
                activity.fragments.put(position, f);
                break;

            case 1:

                if (activity.fromType == 6) {
                    f = LanteVikFragment3.newInstance(null);
                    activity.fragments.put(position, f);
                } else {
                    f = CommentFragment.newInstance(null);
                    activity.fragments.put(position, f);
                }

                break;

            case 2:

                f = CommentFragment.newInstance(null);
                activity.fragments.put(position, f);
                break;
        }

        // Any position other than 0, 1 or 2 returns null, so getCount must not exceed 3.
        return f;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return activity.fromType == 6 ?
                activity.getString(ForecastDetailsActivity.tabTitleIdsCompat[position]) :
                activity.getString(ForecastDetailsActivity.tabTitleIds[position]);
    }
}
