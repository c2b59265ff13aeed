/*
 * Preference listener that, whenever any key changes, reads the upgradable-games count again into
 * the notification activity, redraws its pager adapter and refreshes the titles; it expects the
 * adapter to exist already.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.SharedPreferences;

import com.ixtatec.assistant.crack.util.PreferencesUtils;

class NotificationUpgradeCountListener implements SharedPreferences.OnSharedPreferenceChangeListener {
  final LanteVikForNotificationActivity owner;

  NotificationUpgradeCountListener(LanteVikForNotificationActivity activity) {
    this.owner = activity;
  }

  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    owner.upgradableCount = PreferencesUtils.getUpgradableGamesCount();
    owner.adapter.notifyDataSetChanged();
    owner.refreshTitles();
  }
}
