/*
 * Runnable that performs the APK download; if the download throws, it reports progress -1 and
 * deletes the partly written APK file.
 */
package com.ixtatec.assistant.crack.ui.app;

class DownloadTask implements Runnable {
    final SelfUpgradeActivity activity;

    DownloadTask(SelfUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.downloadApk();
        } catch (Exception e) {
            activity.notifyProgress(-1);
            activity.apkFile.delete();
        }
    }
}
