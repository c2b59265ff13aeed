package com.lantevik.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lantevik.ui.proxy.DummyActivity;
import com.ixtatec.assistant.crack.service.DownloadTaskManager;

import java.util.ArrayList;
import java.util.List;

public class PluginUtils {
    public static List getArchiveTargets(PackageManager pmg, String archivePath) {
        PackageInfo packageInfo = pmg.getPackageArchiveInfo(archivePath, 128);
        // A missing or unreadable archive has no package, and so no targets.
        if (packageInfo == null) {
            return new ArrayList<TargetInfo>();
        }
        return getTargets(packageInfo);
    }

    // Collects the "Target<n>" meta-data entries with their matching "Version<n>" and optional "Signature<n>".
    public static List getTargets(PackageInfo packageInfo) {
        List<TargetInfo> targetList = new ArrayList<TargetInfo>();
        Bundle metaData = packageInfo.applicationInfo.metaData;
        if (metaData != null) {
            for (String targetKey : metaData.keySet()) {
                if (targetKey.startsWith("Target")) {
                    TargetInfo targetInfo = new TargetInfo();
                    targetInfo.target = metaData.getString(targetKey);
                    String targetSuffix = targetKey.substring("Target".length());
                    targetInfo.version = metaData.get("Version" + targetSuffix).toString();
                    if (metaData.containsKey("Signature" + targetSuffix)) {
                        targetInfo.signature = metaData.get("Signature" + targetSuffix).toString();
                    }
                    targetList.add(targetInfo);
                }
            }
        }
        return targetList;
    }

    public static boolean isEnabled(String pkgName) {
        return false;
    }

    public static void startDummyActivity(Context context, String packageName) {
        DownloadTaskManager.setState(2);
        Intent dummyIntent = new Intent(context, DummyActivity.class);
        dummyIntent.putExtra("packageName", packageName);
        dummyIntent.putExtra("start", true);
        context.startActivity(dummyIntent);
    }
}
