package com.ixtatec.assistant.crack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The download address of a game is being fetched: its cards show it as pending.
 */
public class RetrievingAddressReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManagerHub.addPendingDownload(intent.getStringExtra("gameId"));
    }
}
