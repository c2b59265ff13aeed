package com.lantevik.ui.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Started by PluginUtils.startDummyActivity: with the extra start set, launches the game named by
 * the extra packageName, then closes. Shows nothing.
 */
public class DummyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getIntent().getStringExtra("packageName");
        if (getIntent().getBooleanExtra("start", false) && packageName != null) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launch);
            }
        }
        finish();
    }
}
