package com.lantevik.ui.proxy;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;

/**
 * Hands the APK named by the extra "filePath" (package "pkgName") to the system installer, then
 * closes.
 */
public class DummyInstallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String filePath = getIntent().getStringExtra("filePath");
        if (!TextUtils.isEmpty(filePath)) {
            DownloadHelper.installApkFile(filePath);
        }
        finish();
    }
}
