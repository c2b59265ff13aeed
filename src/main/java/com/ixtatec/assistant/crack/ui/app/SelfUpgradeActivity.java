/*
 * Self-update screen. start() stores the UpgradeInfo in a static field and launches the activity,
 * and onCreate stops unless that version is newer than the installed one. After the user confirms
 * the dialog, startDownload runs downloadApk on a new thread. It streams the file to the public
 * Downloads folder and sends progress codes 0, 1 and 2 to UpgradeHandler on the main thread.
 * installDownloadedApk checks the file's package name and version before opening the system
 * installer.
 */
package com.ixtatec.assistant.crack.ui.app;

import com.ixtatec.assistant.R;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ixtatec.assistant.crack.widgets.ToastHelper;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class SelfUpgradeActivity extends FragmentActivity {
    /**
     * Receives the progress codes sent by notifyProgress, so that UI work stays on the main
     * thread.
     */
    private final Handler handler = new UpgradeHandler(this);
    /**
     * Must be set by start() before the activity is created, because onCreate reads it without a
     * null check.
     */
    public static UpgradeInfo upgradeInfo;
    private int downloadedBytes;
    private int contentLength;
    int lastReportedPercent;

    public static SelfUpgradeActivity activeInstance;
    // notification
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;

    public static void start(Context context, UpgradeInfo info) {
        // Set before the intent is sent, so that onCreate sees this info.
        upgradeInfo = info;
        Intent intent = new Intent(context, SelfUpgradeActivity.class);
        // The new-task flag lets this start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    File apkFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = this;
        // 如果当前版本已经大于等于upgradeinfo的版本就不升级了
        PackageInfo currentPackageInfo = null;
        try {
            currentPackageInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            // The activity closes without a dialog when the installed versionCode is already at or
            // above the offered one. It also closes if any error happens during this check.
            if (currentPackageInfo.versionCode >= upgradeInfo.getVersionCode()) {
                finish();
                return;
            }
        } catch (Exception e) {
            finish();
            return;
        }

        // The file name includes the version name, so each version downloads to its own file.
        apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath(), "GG助手v" + upgradeInfo.getVersionName() + ".apk");

        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setContentTitle("正在下载GG助手升级包").setContentText("请稍候").setSmallIcon(R.drawable.app_icon);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        showUpgradeDialog(this);
    }

    private AlertDialog dialog;

    void showUpgradeDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.dialog_title));
        builder.setMessage(upgradeInfo.getDescription()).setCancelable(false);
        builder.setPositiveButton(getString(R.string.label_update), new UpgradeDialogListener(this));
        // A cancel button is only offered when the status is 0. With any other status, the only
        // choice is to update, because the dialog cannot be cancelled.
        if (upgradeInfo.getStatus() == 0)
            builder.setNegativeButton(getString(R.string.label_btn_cancel_exit), new ExitDialogListener(this));

        dialog = builder.create();
        dialog.show();
    }

    final void installDownloadedApk() {
        // A missing file or a file that fails the check is deleted, and the installer is not
        // opened.
        if (apkFile == null || !isValidApk(apkFile.getAbsolutePath())) {
            if (apkFile != null) {
                apkFile.delete();
            }
            Toast.makeText(SelfUpgradeActivity.this, "升级包校验失败, 请重新下载", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(SelfUpgradeActivity.this, "升级包下载完成, 请安装", Toast.LENGTH_SHORT).show();
        startActivity(buildInstallIntent());
    }

    final Intent buildInstallIntent() {
        Intent intent = new Intent();
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        intent.setAction(Intent.ACTION_VIEW);
        return intent;
    }

    /**
     * The download runs on its own thread because downloadApk blocks on network reads.
     */
    final void startDownload() {
        DownloadTask task = new DownloadTask(this);
        new Thread(task).start();
    }

    public void downloadApk() throws IOException {
        URL url = new URL(upgradeInfo.getDownloadUrl());
        URLConnection conn = url.openConnection();
        conn.connect();
        InputStream is = conn.getInputStream();
        contentLength = conn.getContentLength();
        // A server that reports no length (-1) is rejected, because the percentage needs a total.
        if (contentLength <= 0) {
            throw new RuntimeException("无法获知文件大小 ");
        }
        if (is == null) {
            throw new RuntimeException("stream is null");
        }
        FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
        byte[] buf = new byte[1024];
        int i;
        downloadedBytes = 0;
        notifyProgress(0);
        while ((i = is.read(buf)) != -1) {
            fileOutputStream.write(buf, 0, i);
            downloadedBytes += i;
            // The multiply is done in long, because bytes × 100 would overflow int once files pass
            // about 21 MB. For example, 50,000,000 × 100 = 5,000,000,000.
            percent = (int) ((long) downloadedBytes * 100 / contentLength);
            // Code 1 is sent only when the whole percent goes up, so there are at most about 100
            // updates instead of one per 1 KB read.
            if (percent > lastReportedPercent) {
                lastReportedPercent = percent;
                notifyProgress(1);
            }
        }
        // Code 2 marks the end of the stream. It is sent before the file stream is closed.
        notifyProgress(2);
        try {
            fileOutputStream.close();
            is.close();
        } catch (Exception ex) {
            Log.e("tag", "error: " + ex.getMessage(), ex);
        }
    }

    String startHint = "开始后台下载,请耐心等待...";
    int percent;

    void notifyProgress(int what) {
        Message msg = new Message();
        msg.what = what;
        handler.sendMessage(msg);
    }

    boolean isValidApk(String filename) {
        boolean isValidApk = false;
        PackageManager pm = this.getPackageManager();
        try {
            PackageInfo info = pm.getPackageArchiveInfo(filename, 0);
            // The file counts as valid only if it parses and has this app's package name and
            // exactly the offered versionCode. Any exception counts as invalid.
            if ((info != null) && TextUtils.equals(info.packageName, this.getPackageName())
                    && (info.versionCode == upgradeInfo.getVersionCode())) {
                isValidApk = true;
            }
        } catch (Exception e) {
        }
        return isValidApk;
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "自动升级页");
        TCAgent.onEvent(this, "自动升级页");
    };

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "自动升级页");
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the screen during an upgrade. It only shows
        // the hint.
        ToastHelper.show(startHint, true);
    };
}
