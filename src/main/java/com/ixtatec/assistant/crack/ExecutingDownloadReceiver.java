package com.ixtatec.assistant.crack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The running downloads changed: the cards take the saved download states and the local records again.
 */
public class ExecutingDownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManagerHub.reloadDownloads();
        DownloadManagerHub.notifyRecordStatus();
    }
}
