package com.ixtatec.assistant.crack.widgets;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * A FragmentPagerAdapter whose pages come from createFragment; it is asked only for a page the
 * fragment manager does not hold yet.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

	public BaseFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public abstract Fragment createFragment(int position);

	@Override
	public Fragment getItem(int position) {
		return createFragment(position);
	}
}
