/*
 * Forwards every broadcast it receives to the owning loader as a content change, so the installed
 * game list gets reloaded.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PluginStateReceiver extends BroadcastReceiver {
    final InstalledGameLoader loader;

    PluginStateReceiver(InstalledGameLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        loader.onContentChanged();
    }

}
