package com.lantevik.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A package was removed: the registry reloads its plugins, which drops the removed package from
 * the allowed ones and saves the uids again.
 */
class PackageRemovedReceiver extends BroadcastReceiver {
    final PluginRegistry registry;

    PackageRemovedReceiver(PluginRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (registry.plugins) {
            registry.reloadPlugins();
        }
    }
}
