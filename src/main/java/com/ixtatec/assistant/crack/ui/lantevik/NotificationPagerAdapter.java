/*
 * Pager adapter for LanteVikForNotificationActivity that builds fresh fragments through
 * newInstance(null) and takes titles from the activity's string ids. Any position beyond 1 gives
 * null, and each title after the first ends with the upgradable count in parentheses; for example,
 * a count of 5 appends "(5)".
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ixtatec.assistant.crack.widgets.BaseFragmentPagerAdapter;

/**
 * Same two pages as LanteVikPagerAdapter, with titles and count taken from the notification
 * activity.
 */
class NotificationPagerAdapter extends BaseFragmentPagerAdapter {
  final LanteVikForNotificationActivity owner;

  public NotificationPagerAdapter(LanteVikForNotificationActivity activity, FragmentManager fm) {
    super(fm);
    this.owner = activity;
  }

  public int getCount() {
    return LanteVikForNotificationActivity.titleIds.length;
  }

  @Override
  public Fragment createFragment(int position) {
    Fragment fragment = null;
    switch (position) {
      case 0:
        fragment = MyGamesFragment.newInstance(null);
        break;
      case 1:
        fragment = LanteVikFragment2.newInstance(null);
        break;
    }
    return fragment;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // The position must be below titleIds.length, or the array lookup throws.
    String title = owner.getString(LanteVikForNotificationActivity.titleIds[position]);
    if (position != 0) {
      title = title + "(" + owner.upgradableCount + ")";
    }
    return title;
  }

}
