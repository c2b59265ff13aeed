package com.ixtatec.assistant.crack.ui.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the app's download broadcasts to the page: started 2, finished 3 (package present),
 * failed 1 (not downloaded).
 */
class DownloadStatusReceiver extends BroadcastReceiver {
    final DownloadReceiverManager manager;

    DownloadStatusReceiver(DownloadReceiverManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String gameId = intent.getStringExtra("extra_gameid");
        String packageName = intent.getStringExtra("extra_pkgname");
        String action = intent.getAction();
        if ("downloadjsinterface.download.started".equals(action)) {
            manager.notifyStatus(gameId, packageName, 2);
        } else if ("downloadjsinterface.download.finished".equals(action)) {
            manager.notifyStatus(gameId, packageName, 3);
        } else if ("downloadjsinterface.download.failed".equals(action)) {
            manager.notifyStatus(gameId, packageName, 1);
        }
    }
}
