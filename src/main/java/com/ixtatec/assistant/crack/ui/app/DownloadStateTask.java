/*
 * Background work for one download broadcast: it reloads the local game files, then hands the same
 * intent to a DownloadProgressUpdater on the UI thread.
 */
package com.ixtatec.assistant.crack.ui.app;

import android.content.Intent;

import com.ixtatec.assistant.crack.ui.market.local.LocalGameManager;

class DownloadStateTask implements Runnable {

    final DownloadBroadcastReceiver receiver;
    final Intent intent;

    DownloadStateTask(DownloadBroadcastReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        // The scan runs first, so the uninstalled count read later on the UI thread reflects the
        // current files.
        LocalGameManager.getInstance().loadGameFiles();
        receiver.activity.runOnUiThread(new DownloadProgressUpdater(this));
    }
}
