/*
 * Receives download broadcasts for its activity and moves the handling onto a new background
 * thread with a DownloadStateTask, so the file rescan never runs on the main thread.
 */
package com.ixtatec.assistant.crack.ui.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadBroadcastReceiver extends BroadcastReceiver {
    final BaseActionBarActivity activity;

    DownloadBroadcastReceiver(BaseActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new Thread(new DownloadStateTask(this, intent)).start();
    }
}
