package com.ixtatec.assistant.crack.widgets;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The pages of DownloadManagerActivity: the one fragment it is given.
 */
public class DownloadPagerAdapter extends FragmentPagerAdapter {
    private final Fragment fragment;

    public DownloadPagerAdapter(FragmentManager fm, Fragment fragment) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
