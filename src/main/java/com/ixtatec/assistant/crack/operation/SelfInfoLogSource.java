/*
 * Writes a plain-text summary of this app and device into selfinfo.log in the feedback report
 * directory, one item per line. The items are package name, version, install and update times,
 * signing certificates, device id, channel, build type, build fingerprint and API level. The file
 * path is fixed at construction. FeedbackOperation calls collect, zips the file named by
 * listFiles, then calls cleanup to delete it.
 */
package com.ixtatec.assistant.crack.operation;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.util.SystemInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class SelfInfoLogSource implements LogSource {

    final FeedbackOperation owner;
    private File selfInfoFile;

    SelfInfoLogSource(FeedbackOperation owner) {
        this.owner = owner;
        // The path is resolved once here. collect writes to it later, relying on packLogs having
        // called getReportDir again so the directory exists.
        selfInfoFile = new File(owner.getReportDir(), "selfinfo.log");
    }

    @Override
    public void collect() {
        // Any exception ends collection silently, so the file may be missing or hold only the
        // lines written so far.
        try {
            Context context = IPlayApplication.getApplication();
            PrintWriter pw = new PrintWriter(
                    new BufferedWriter(new FileWriter(selfInfoFile)));
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                pw.println(packageInfo.packageName);
                pw.println(packageInfo.versionName + "/" + packageInfo.versionCode);
                // Install and update times exist on PackageInfo only from Gingerbread on. Older
                // systems get the epoch, formatted in the local time zone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    pw.println("FirstInstall:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(packageInfo.firstInstallTime)));
                    pw.println("LastUpdate:  " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(packageInfo.lastUpdateTime)));
                } else {
                    pw.println("FirstInstall:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(0)));
                    pw.println("LastUpdate:  " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(0)));
                }
                if (packageInfo.signatures != null) {
                    for (Signature signature : packageInfo.signatures) {
                        // Each signature is written as its hex character string, one per line.
                        pw.println(signature.toCharsString());
                    }
                }
            }
            pw.println(SystemInfo.getGlobalDeviceId(context));
            pw.println(IPlayApplication.channel);
            pw.println(IPlayApplication.buildType);
            pw.println(Build.FINGERPRINT);
            pw.println("API Level:" + Build.VERSION.SDK_INT);
            pw.flush();
            pw.close();
        } catch (Exception e) {
        }
    }


    @Override
    public List listFiles() {
        List list = new ArrayList();
        list.add(selfInfoFile);
        return list;
    }

    @Override
    public void cleanup() {
        selfInfoFile.delete();
    }
}
