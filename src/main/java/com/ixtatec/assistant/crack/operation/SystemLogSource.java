/*
 * Gathers system diagnostics for a feedback report. collect runs the listing, logcat, property,
 * mount and disk-usage commands through FeedbackOperation.execToFile, each into its own log file
 * in the report directory. It also writes one line per installed package. listFiles returns all
 * seven files for zipping, and cleanup deletes them afterwards.
 */
package com.ixtatec.assistant.crack.operation;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ixtatec.assistant.crack.IPlayApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

class SystemLogSource implements LogSource {

    final FeedbackOperation owner;
    private final File sysXbinFile;
    private final File sysApkFile;
    private final File logcatFile;
    private final File getpropFile;
    private final File mountFile;
    private final File dfFile;
    private final File installedFile;

    /**
     * All paths are fixed when the source is built, which happens as a field initializer of
     * FeedbackOperation.
     */
    SystemLogSource(FeedbackOperation owner) {
        this.owner = owner;
        sysXbinFile = new File(owner.getReportDir(), "sysxbin.log");
        sysApkFile = new File(owner.getReportDir(), "sysapk.log");
        logcatFile = new File(owner.getReportDir(), "logcat.log");
        getpropFile = new File(owner.getReportDir(), "getprop.log");
        mountFile = new File(owner.getReportDir(), "mount.log");
        dfFile = new File(owner.getReportDir(), "df.log");
        installedFile = new File(owner.getReportDir(), "installed.log");
    }


    /**
     * The commands run one after another. Each execToFile call waits only for the command's output
     * stream to end, not for the process to exit. A command that fails to start leaves its file
     * unwritten.
     */
    @Override
    public void collect() {
        // 获取设备相关信息
        FeedbackOperation.execToFile("ls -l /system/xbin", sysXbinFile.getAbsolutePath());
        FeedbackOperation.execToFile("ls /system/app", sysApkFile.getAbsolutePath());
        FeedbackOperation.execToFile("logcat -d", logcatFile.getAbsolutePath());
        FeedbackOperation.execToFile("getprop", getpropFile.getAbsolutePath());
        FeedbackOperation.execToFile("mount", mountFile.getAbsolutePath());
        FeedbackOperation.execToFile("df", dfFile.getAbsolutePath());

        // Each installed package is written as name|versionName|versionCode. Any failure is
        // swallowed, leaving the file missing or partial.
        try {
            PrintWriter pw = new PrintWriter(
                    new BufferedWriter(new FileWriter(installedFile)));
            Context context = IPlayApplication.getApplication();
            List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
            for (PackageInfo info : infos) {
                pw.println(info.packageName + "|" + info.versionName + "|" + info.versionCode);
            }
            pw.flush();
            pw.close();
        } catch (Exception e) {
        }

    }

    @Override
    public List listFiles() {
        List list = new ArrayList();
        list.add(sysXbinFile);
        list.add(sysApkFile);
        list.add(logcatFile);
        list.add(getpropFile);
        list.add(mountFile);
        list.add(dfFile);
        list.add(installedFile);
        return list;
    }

    @Override
    public void cleanup() {
        sysXbinFile.delete();
        sysApkFile.delete();
        logcatFile.delete();
        getpropFile.delete();
        mountFile.delete();
        dfFile.delete();
        installedFile.delete();
    }

}
