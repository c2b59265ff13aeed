/*
 * Bridges system package broadcasts and download broadcasts to a DownloadStatusCallback. The
 * constructor registers both receivers on the given context immediately, so every instance must
 * later be released with unregister. Package events are mapped to a game id and a status number;
 * on removal the code also checks whether the saved install file still exists.
 */
package com.ixtatec.assistant.crack.ui.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.ixtatec.assistant.crack.provider.LocalGameDao;
import com.ixtatec.assistant.crack.util.ApkUtils;
import com.ixtatec.assistant.plugin.GameCard;

import java.io.File;

public class DownloadReceiverManager {
    private Context context;
    private DownloadStatusCallback callback;

    public DownloadReceiverManager(Context context, DownloadStatusCallback callback) {
        this.context = context;
        this.callback = callback;

        IntentFilter packageFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        packageFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        packageFilter.addDataScheme("package");
        this.context.registerReceiver(packageReceiver, packageFilter);

        IntentFilter downloadFilter = new IntentFilter("downloadjsinterface.download.failed");
        downloadFilter.addAction("downloadjsinterface.download.started");
        downloadFilter.addAction("downloadjsinterface.download.finished");
        this.context.registerReceiver(downloadReceiver, downloadFilter);
    }

    /**
     * Field initializers run before the constructor body, so both receivers already exist when the
     * constructor registers them.
     */
    private BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);
    private BroadcastReceiver downloadReceiver = new DownloadStatusReceiver(this);


    final void notifyInstalled(String packageName) {
        String gameId = ApkUtils.getGameId(packageName);
        // Every install event is reported with status 4 for the game id derived from the package
        // name.
        notifyStatus(gameId, packageName, 4);
    }

    final void notifyRemoved(String packageName) {
        String gameId = ApkUtils.getGameId(packageName);
        // Looks up the locally recorded game; if its file no longer exists, the record is deleted
        // before the status is reported.
        GameCard gameCard = LocalGameDao.getInstance(context).getByGameId(gameId);
        if (gameCard != null) {
            File file = new File(gameCard.getFile());
            if (!file.exists()) {
                LocalGameDao.getInstance(context).deleteByGameId(gameId);
            }
            // 3: 安装包仍在, 1: 未下载
            notifyStatus(gameId, packageName, file.exists() ? 3 : 1);
        } else {
            // A package with no local record is reported as not downloaded.
            notifyStatus(gameId, packageName, 1);
        }
    }

    public void notifyStatus(String gameId, String packageName, int status) {
        callback.onDownloadStatusChanged(gameId, packageName, status);
    }

    public void unregister() {
        // Both fields are set at construction, so each check passes. Call this only once per
        // instance, because the context rejects unregistering a receiver that is no longer
        // registered.
        if (packageReceiver != null) {
            context.unregisterReceiver(packageReceiver);
        }
        if (downloadReceiver != null) {
            context.unregisterReceiver(downloadReceiver);
        }
    }
}
