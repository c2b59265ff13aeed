/*
 * Preference listener that copies the upgradable-games count into LanteVikActivity whenever any
 * key changes. The redraw and title refresh run only once the activity has its adapter, so an
 * earlier change just updates the stored count.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.SharedPreferences;

import com.ixtatec.assistant.crack.util.PreferencesUtils;

class UpgradeCountListener implements SharedPreferences.OnSharedPreferenceChangeListener {
  final LanteVikActivity owner;

  UpgradeCountListener(LanteVikActivity activity) {
    this.owner = activity;
  }

  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    owner.upgradableCount = PreferencesUtils.getUpgradableGamesCount();
    if (owner.adapter != null) {
      owner.adapter.notifyDataSetChanged();
      owner.refreshTitles();
    }
  }
}
