package com.ixtatec.assistant.crack.ui.market.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the engine's DOWNLOAD_COMPLETED broadcast (declared in the manifest) and hands the
 * finished file on through DownloadHelper.onDownloadComplete.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadHelper.onDownloadComplete(intent);
    }
}
