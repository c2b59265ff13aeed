/*
 * Main-thread handler that turns download messages into notification and toast updates. Every
 * notify uses one notification id, so each call replaces the previous notification. Message 0
 * starts an indeterminate bar, 1 shows the activity's current percent, 2 switches to a tappable
 * install notification and launches the installer, 3 removes the notification, and any other value
 * shows a failure toast.
 */
package com.ixtatec.assistant.crack.ui.app;

import android.app.PendingIntent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixtatec.assistant.crack.widgets.ToastHelper;

class UpgradeHandler extends Handler {
    final SelfUpgradeActivity activity;

    UpgradeHandler(SelfUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {// 开始下载
                ToastHelper.showToast(activity.startHint, true);
                activity.lastReportedPercent = 0;
                activity.notificationBuilder.setProgress(100 /*max*/, 0, true);
                activity.notificationBuilder.setOngoing(true);
                activity.notificationManager.notify(99999, activity.notificationBuilder.build());
                break;
            }
            case 1: {
                activity.notificationBuilder.setProgress(100 /*max*/, activity.percent, false);
                activity.notificationBuilder.setOngoing(true);
                activity.notificationManager.notify(99999, activity.notificationBuilder.build());
                break;

            }
            case 2: {
                activity.notificationBuilder.setContentTitle("升级包下载完成, 点击安装");
                activity.notificationBuilder.setContentText(null);
                // A max of 0 with indeterminate false removes the progress bar from the finished
                // notification.
                activity.notificationBuilder.setProgress(0, 0, false);
                activity.notificationBuilder.setOngoing(false);
                // Tapping the finished notification launches the install intent built by the
                // activity.
                PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, activity.buildInstallIntent(), 0);
                activity.notificationBuilder.setContentIntent(pendingIntent);
                activity.notificationManager.notify(99999, activity.notificationBuilder.build());
                activity.installDownloadedApk();
                // Ten seconds after the installer is launched, this reopens the upgrade activity
                // from the market activity, provided that activity and the upgrade info are still
                // set.
                new Handler().postDelayed(new InstallTask(this), 10 * 1000);
                break;
            }
            case 3: {
                activity.notificationManager.cancel(99999);
                break;
            }
            default: {
                Toast.makeText(activity, "下载失败, 请稍候重试!", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
