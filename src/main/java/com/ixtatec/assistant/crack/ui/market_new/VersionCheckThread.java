/*
 * Fetches the latest version on a background thread and stores the remote and local version codes
 * and whether an update is pending. It then shows or hides splashImage on the UI thread through
 * the two banner runnables.
 */
package com.ixtatec.assistant.crack.ui.market_new;

import android.util.Log;

import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.util.PreferencesUtils;

import org.json.JSONObject;

class VersionCheckThread extends Thread {
    final GGMarketActivity activity;

    VersionCheckThread(GGMarketActivity marketActivity) {
        this.activity = marketActivity;
    }

    @Override
    public void run() {
        super.run();
        boolean hasUpdate = true;
        JSONObject versionJson = ServerClient.requestFirstOk(this.activity, ServerClient.latestVersionPath);
        if (versionJson != null) {
            try {
                final int optInt = versionJson.optInt("version");
                PreferencesUtils.saveRemoteVersion(this.activity, optInt);
                int versionCode = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionCode;
                PreferencesUtils.saveLocalVersion(this.activity, versionCode);
                // There is no update when the remote version is not newer than the installed one,
                // or when the click state saved by MarketDrawerListener has reached it. Remote 12,
                // local 10 and click state 11 shows the banner, while click state 12 hides it.
                if (optInt <= versionCode || PreferencesUtils.getClickState1(this.activity) >= optInt) {
                    hasUpdate = false;
                }
                PreferencesUtils.saveUpdata(this.activity, hasUpdate);
                if (hasUpdate) {
                    this.activity.runOnUiThread(new ShowUpdateBannerRunnable(this));
                } else {
                    this.activity.runOnUiThread(new HideUpdateBannerRunnable(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d("haha", "jsonObject=null");
        }
    }
}
