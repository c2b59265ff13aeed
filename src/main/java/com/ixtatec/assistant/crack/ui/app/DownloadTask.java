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
            SelfUpgradeActivity.access$6800(activity, -1);
            activity.apkFile.delete();
        }
    }
}
