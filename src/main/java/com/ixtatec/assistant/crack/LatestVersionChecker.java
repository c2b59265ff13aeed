package com.ixtatec.assistant.crack;

import android.content.Context;

import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.util.PreferencesUtils;

import org.json.JSONObject;

/**
 * Reads the server's latest version code and keeps it, with whether it is newer than the
 * installed one, in the preferences the new-version mark reads. Without a reply nothing changes.
 */
class LatestVersionChecker implements Runnable {
    private final Context context;

    LatestVersionChecker(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        JSONObject versionJson = ServerClient.requestFirstOk(context, ServerClient.latestVersionPath);
        if (versionJson == null) {
            return;
        }
        try {
            int remote = versionJson.optInt("version");
            int local = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            PreferencesUtils.saveRemoteVersion(context, remote);
            PreferencesUtils.saveLocalVersion(context, local);
            PreferencesUtils.saveUpdata(context, remote > local && PreferencesUtils.getClickState1(context) < remote);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
