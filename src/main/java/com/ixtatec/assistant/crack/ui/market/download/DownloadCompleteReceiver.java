package com.ixtatec.assistant.crack.ui.market.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtatec.assistant.crack.installer.InstallService;
import com.lantevik.download.providers.downloads.DownloadExtras;
import com.lantevik.download.providers.downloads.DownloadsContract;

/**
 * Receives the engine's DOWNLOAD_COMPLETED broadcast (declared in the manifest). A game resource's
 * download (a plugin or a save; downloadResourceIfAbsent gives it the plugin icon) goes to
 * InstallService's queue, which installs a plugin as a resource; any other finished file goes on
 * through DownloadHelper.onDownloadComplete.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadExtras extras = DownloadExtras.parse(intent.getStringExtra(DownloadsContract.EXTRA_DOWNLOAD_EXTRA_URI));
        if ("lantevik://plugin.icon".equals(extras.getString("intent.extra.ICON_URL"))) {
            String path = DownloadHelper.getDownloadLocalPath(intent.getLongExtra(DownloadsContract.EXTRA_DOWNLOAD_ID, -1));
            if (path != null) {
                InstallService.getInstance(context).enqueueFile(path, -1L);
            }
        } else {
            DownloadHelper.onDownloadComplete(intent);
        }
    }
}
