/*
 * Handles a tap on the second navigator entry: sends its action with card id 0, hides badge2, then
 * saves the entry's last update time under "lastUpdateTs2".
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.content.SharedPreferences;
import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

class NavigatorClearClick2 implements View.OnClickListener {
    final Navigator navigator;
    final SharedPreferences preferences;

    NavigatorClearClick2(Navigator navigator, SharedPreferences sharedPreferences) {
        this.navigator = navigator;
        this.preferences = sharedPreferences;
    }

    @Override
    public void onClick(View view) {
        // Needs at least two items; with fewer, get throws and neither the badge nor the saved
        // time changes.
        DownloadManagerHub.pluginCallback.onClick(0, ((Navigator.NavigatorItem) this.navigator.getItems().get(1)).getAction());
        this.navigator.viewHolder.badge2.setVisibility(View.GONE);
        this.preferences.edit().putLong("lastUpdateTs2", ((Navigator.NavigatorItem) this.navigator.getItems().get(1)).getLastUpdateTs()).commit();
    }
}
