/*
 * Fetches the latest app version details from the server in the background and returns them as an
 * UpgradeInfo. The result is null when the server returns no JSON. The advertised version code is
 * compared with the installed one to set the force-update flag.
 */
package com.ixtatec.assistant.crack;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.ui.app.UpgradeInfo;
import com.ixtatec.assistant.crack.util.AsyncDataLoader;

import org.json.JSONObject;

public class VersionCheckLoader extends AsyncDataLoader {

    private Context context;

    public VersionCheckLoader(Context context) {
        super(context);
        this.context = context;
    }

    public UpgradeInfo loadVersionInfo() {
        UpgradeInfo info = null;
        JSONObject json = ServerClient.postToAnyHost(context, ServerClient.latestVersionInfoPath);
        if (json != null) {
            info = new UpgradeInfo();

            // optString and optInt give an empty string or 0 for missing keys instead of throwing.
            String versionName = json.optString("latestVerName");
            info.setVersionName(versionName);

            String description = json.optString("latestDes");
            info.setDescription(description);

            String downloadUrl = json.optString("latestUrl");
            info.setDownloadUrl(downloadUrl);

            int versionCode = json.optInt("latestVerCode");
            info.setVersionCode(versionCode);

            int status = json.optInt("enforce");
            info.setStatus(status);

            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // Force update is set whenever the installed code is lower, for example installed
                // 10 against latest 12. An equal or higher installed code gives false, whatever
                // the enforce value is.
                if (packageInfo.versionCode < info.getVersionCode()) {
                    info.setForceUpdate(true);
                } else {
                    info.setForceUpdate(false);
                }
            } catch (Exception e) {
                // If the app's own package info cannot be read, no update is forced.
                info.setForceUpdate(false);
            }

        }

        return info;
    }

    @Override
    public Object loadInBackground() {
        return loadVersionInfo();
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
    }

    /** Handles a request to completely reset the Loader. */
    @Override
    protected void onReset() {
        super.onReset();
    }
}
