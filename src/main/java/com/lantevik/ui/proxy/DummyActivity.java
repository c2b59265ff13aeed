package com.lantevik.ui.proxy;

import android.app.Activity;
import android.os.Bundle;

import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;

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
            DownloadHelper.launchPackage(packageName);
        }
        finish();
    }
}
