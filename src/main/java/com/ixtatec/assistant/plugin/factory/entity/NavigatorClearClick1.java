/*
 * Handles a tap on the first navigator entry: sends its action with card id 0, hides badge1, then
 * saves the entry's last update time under "lastUpdateTs1".
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.content.SharedPreferences;
import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

class NavigatorClearClick1 implements View.OnClickListener {
    final Navigator navigator;
    final SharedPreferences preferences;

    NavigatorClearClick1(Navigator navigator, SharedPreferences sharedPreferences) {
        this.navigator = navigator;
        this.preferences = sharedPreferences;
    }

    @Override
    public void onClick(View view) {
        DownloadManagerHub.pluginCallback.onClick(0, ((Navigator.NavigatorItem) this.navigator.getItems().get(0)).getAction());
        this.navigator.viewHolder.badge1.setVisibility(View.GONE);
        // commit saves synchronously on the main thread, so the value is on disk when onClick
        // returns.
        this.preferences.edit().putLong("lastUpdateTs1", ((Navigator.NavigatorItem) this.navigator.getItems().get(0)).getLastUpdateTs()).commit();
    }
}
