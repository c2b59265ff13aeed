/*
 * Runs on the UI thread after the game files have been rescanned. It pushes the downloading count
 * and the uninstalled count into the activity's badges.
 */
package com.ixtatec.assistant.crack.ui.app;

import com.ixtatec.assistant.crack.ui.market.local.LocalGameManager;

class DownloadProgressUpdater implements Runnable {

    final DownloadStateTask task;

    DownloadProgressUpdater(DownloadStateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Only this action carries a "count" extra. For other actions, the count stored on the
        // activity from the last such broadcast is shown again.
        if (task.intent.getAction().equals("com.lantevik.download.intent.action.EXTCUTING_DOWNLOAD")) {
            task.receiver.activity.downloadingCount = task.intent.getIntExtra("count", 0);
        }
        task.receiver.activity.updateDownloadingCount(task.receiver.activity.downloadingCount);
        // This count comes from the scan that DownloadStateTask has just finished.
        int cc = LocalGameManager.getInstance().getUninstalledCount();
        task.receiver.activity.updateUninstalledCount(cc);
    }
}
