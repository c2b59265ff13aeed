package com.ixtatec.assistant.crack.ui.market.necessary;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ixtatec.assistant.crack.widgets.BaseFragmentPagerAdapter;

/** NecessaryActivity's pager: its one page, the necessary-apps fragment. */
class NecessaryPagerAdapter extends BaseFragmentPagerAdapter {
    final NecessaryFragment fragment;

    NecessaryPagerAdapter(FragmentManager fm, NecessaryFragment fragment) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment createFragment(int position) {
        return this.fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
