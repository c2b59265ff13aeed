/*
 * Supplies the resource detail ViewPager's pages: position 0 is a ResourceDetailFragment and
 * position 1 a ResourceCommentFragment built with browser arguments. The page count comes from
 * ResourceDetailActivity.pageTitles. Each title is taken from pageTitles or altPageTitles,
 * depending on whether CarouselViewHolder matches the activity's resource package.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtatec.assistant.crack.CarouselViewHolder;
import com.ixtatec.assistant.crack.ui.browser.PageLocation;

class DetailPagerAdapter extends FragmentPagerAdapter {
    final ResourceDetailActivity activity;

    public DetailPagerAdapter(ResourceDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return ResourceDetailActivity.pageTitles.length;
    }

    /**
     * Only positions 0 and 1 build a fragment; any other position returns null.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = ResourceDetailFragment.newInstance();
                break;
            case 1:
                // ResourceCommentFragment.newInstance writes these same three keys again with the
                // same values, so what ends up in the arguments is set there.
                Bundle extras = new Bundle();
                extras.putBoolean("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_SHOW_PROGRESS", true);
                extras.putString("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_INDEX_URL", "");
                extras.putInt("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_PAGE_LOCATION",
                        PageLocation.RESOURCE_DETAILS_COMMENT.getValue());
                fragment = ResourceCommentFragment.newInstance(extras);
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Both arrays are indexed by the same position, so altPageTitles needs at least as many
        // entries as pageTitles, which fixes getCount.
        return CarouselViewHolder.matchesPackage(activity.resourceItem.getPackageName()) ?
                activity.getString(ResourceDetailActivity.pageTitles[position])
                :
                activity.getString(ResourceDetailActivity.altPageTitles[position]);
    }
}
