package com.lantevik.download.providers.downloads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Registered by DownloadCore: the pause, resume and restart broadcasts of the download list
 * (extra_download_id), and network changes that may let waiting downloads go on.
 */
class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            DownloadCore.getInstance(context).onNetworkChanged();
            return;
        }
        long id = intent.getLongExtra(DownloadsContract.EXTRA_DOWNLOAD_ID, -1);
        DownloadProviderClient client = new DownloadProviderClient(context.getContentResolver(), context.getPackageName());
        if (DownloadsContract.ACTION_PAUSE_DOWNLOAD.equals(action)) {
            client.pauseDownload(id);
        } else if (DownloadsContract.ACTION_RESUME_DOWNLOAD.equals(action)) {
            client.resumeDownload(id);
        } else if (DownloadsContract.ACTION_RESTART_DOWNLOAD.equals(action)) {
            client.restartDownload(id);
        }
    }
}
