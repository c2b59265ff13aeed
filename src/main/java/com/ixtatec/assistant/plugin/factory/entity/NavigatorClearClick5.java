/*
 * Handles a tap on the fifth navigator entry: sends its action with card id 0, hides badge5, then
 * saves the entry's last update time under "lastUpdateTs5".
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.content.SharedPreferences;
import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

class NavigatorClearClick5 implements View.OnClickListener {
    final Navigator navigator;
    final SharedPreferences preferences;

    NavigatorClearClick5(Navigator navigator, SharedPreferences sharedPreferences) {
        this.navigator = navigator;
        this.preferences = sharedPreferences;
    }

    @Override
    public void onClick(View view) {
        DownloadManagerHub.pluginCallback.onClick(0, ((Navigator.NavigatorItem) this.navigator.getItems().get(4)).getAction());
        this.navigator.viewHolder.badge5.setVisibility(View.GONE);
        // commit writes synchronously before onClick returns, and the saved time is read from the
        // item again rather than reused.
        this.preferences.edit().putLong("lastUpdateTs5", ((Navigator.NavigatorItem) this.navigator.getItems().get(4)).getLastUpdateTs()).commit();
    }
}
