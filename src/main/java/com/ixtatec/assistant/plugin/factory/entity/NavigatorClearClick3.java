/*
 * Handles a tap on the third navigator entry: sends its action with card id 0, hides badge3, then
 * saves the entry's last update time under "lastUpdateTs3".
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.content.SharedPreferences;
import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

class NavigatorClearClick3 implements View.OnClickListener {
    final Navigator navigator;
    final SharedPreferences preferences;

    NavigatorClearClick3(Navigator navigator, SharedPreferences sharedPreferences) {
        this.navigator = navigator;
        this.preferences = sharedPreferences;
    }

    @Override
    public void onClick(View view) {
        DownloadManagerHub.pluginCallback.onClick(0, ((Navigator.NavigatorItem) this.navigator.getItems().get(2)).getAction());
        this.navigator.viewHolder.badge3.setVisibility(View.GONE);
        // Each entry has its own key, so entry three's saved time never overwrites another entry's
        // value.
        this.preferences.edit().putLong("lastUpdateTs3", ((Navigator.NavigatorItem) this.navigator.getItems().get(2)).getLastUpdateTs()).commit();
    }
}
