/*
 * Broadcast receiver that a ResourceListLoader registers for the plugin-enabled action. It reads
 * nothing from the intent, so every broadcast it receives makes the owning loader reload through
 * onContentChanged.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives plugin-enabled broadcasts and reloads the loader.
 */
class ContentChangeReceiver extends BroadcastReceiver {
    final ResourceListLoader owner;

    ContentChangeReceiver(ResourceListLoader surfItemLoader) {
        owner = surfItemLoader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //com.lantevik.plugin.enabled
        owner.onContentChanged();
    }
}
