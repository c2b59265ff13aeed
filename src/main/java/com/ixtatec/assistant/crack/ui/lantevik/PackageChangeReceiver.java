/*
 * Receiver that PackageResourceLoader registers for the plugin-enabled action. It reloads the
 * loader only when the broadcast's "pkgname" extra matches the loader's packageName.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Receives plugin-enabled broadcasts and reloads the loader
 * when they concern its package.
 */
class PackageChangeReceiver extends BroadcastReceiver {
    final PackageResourceLoader owner;

    PackageChangeReceiver(PackageResourceLoader surfItemLoader) {
        owner = surfItemLoader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle extras = intent.getExtras();
        String pkgName = extras.getString("pkgname");
       // TextUtils.equals treats two nulls as equal, so a missing extra matches a loader whose
       // packageName is null.
       if (TextUtils.equals(pkgName, owner.packageName)){
           owner.onContentChanged();
       }
    }
}
