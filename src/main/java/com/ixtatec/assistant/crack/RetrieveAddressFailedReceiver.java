package com.ixtatec.assistant.crack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fetching a download address failed (the saved state is then failed): the cards take the saved states again.
 */
public class RetrieveAddressFailedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManagerHub.reloadDownloads();
    }
}
