/*
 * Handles a tap on the fourth navigator entry: sends its action with card id 0, hides badge4, then
 * saves the entry's last update time under "lastUpdateTs4".
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.content.SharedPreferences;
import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

class NavigatorClearClick4 implements View.OnClickListener {
    final Navigator navigator;
    final SharedPreferences preferences;

    NavigatorClearClick4(Navigator navigator, SharedPreferences sharedPreferences) {
        this.navigator = navigator;
        this.preferences = sharedPreferences;
    }

    @Override
    public void onClick(View view) {
        // Needs at least four items; with fewer, get throws before the callback runs, so nothing
        // changes.
        DownloadManagerHub.pluginCallback.onClick(0, ((Navigator.NavigatorItem) this.navigator.getItems().get(3)).getAction());
        this.navigator.viewHolder.badge4.setVisibility(View.GONE);
        this.preferences.edit().putLong("lastUpdateTs4", ((Navigator.NavigatorItem) this.navigator.getItems().get(3)).getLastUpdateTs()).commit();
    }
}
