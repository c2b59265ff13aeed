/*
 * Handles the confirm click on the upgrade dialog. If a valid APK is already on disk, it installs
 * it; otherwise it starts a download. It then dismisses the dialog and uses the upgrade status to
 * decide whether to finish the activity or show the dialog again.
 */
package com.ixtatec.assistant.crack.ui.app;

import android.content.DialogInterface;
import android.os.Handler;

class UpgradeDialogListener implements DialogInterface.OnClickListener {
    final SelfUpgradeActivity activity;

    UpgradeDialogListener(SelfUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        boolean hasDownloadFile = activity.isValidApk(activity.apkFile.getAbsolutePath());
        if (hasDownloadFile) {
            activity.installDownloadedApk();
        } else {
            activity.startDownload();
        }
        dialog.dismiss();
        // Status 0 always finishes. Status 1 shows the dialog again after 500 ms when installing,
        // and finishes when a download was started. Any other status leaves the activity open.
        if (SelfUpgradeActivity.upgradeInfo.getStatus() == 0) {
            SelfUpgradeActivity.activeInstance.finish();
        } else if (SelfUpgradeActivity.upgradeInfo.getStatus() == 1 && hasDownloadFile) {
            new Handler().postDelayed(new DelayedInstallTask(this), 500);
        } else if (SelfUpgradeActivity.upgradeInfo.getStatus() == 1 && !hasDownloadFile) {
            SelfUpgradeActivity.activeInstance.finish();
        }
    }
}
