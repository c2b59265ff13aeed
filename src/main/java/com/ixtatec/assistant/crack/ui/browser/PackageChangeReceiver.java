/*
 * Receives package added and removed broadcasts, takes the package name from the package: data URI
 * and forwards it to the manager.
 */
package com.ixtatec.assistant.crack.ui.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageChangeReceiver extends BroadcastReceiver {
    final DownloadReceiverManager manager;

    PackageChangeReceiver(DownloadReceiverManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getData().getSchemeSpecificPart();
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            manager.notifyInstalled(packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && !intent.hasExtra(Intent.EXTRA_REPLACING)) {
            manager.notifyRemoved(packageName);
        }
    }
}
