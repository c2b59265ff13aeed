package com.ixtatec.assistant.crack.widgets;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * The single page of the download manager screen: the download list it is given.
 */
public class DownloadPagerAdapter extends BaseFragmentPagerAdapter {

	private final Fragment downloadList;

	public DownloadPagerAdapter(FragmentManager fm, Fragment downloadList) {
		super(fm);
		this.downloadList = downloadList;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Fragment createFragment(int position) {
		return downloadList;
	}
}
