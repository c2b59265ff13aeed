package com.lantevik.service;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.lantevik.plugin.PluginInfo;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.installer.InstallHelper;
import com.ixtatec.assistant.crack.provider.resource.GamePackageItem;
import com.ixtatec.assistant.crack.provider.resource.ResourceStore;
import com.ixtatec.assistant.crack.util.ApkUtils;
import com.ixtatec.assistant.crack.widgets.ToastHelper;
import com.ixtatec.assistant.crack.AppInfoMessage;

import java.io.File;
import java.util.UUID;

class PluginIntentTask implements Runnable {

    final PluginManagerService service;
    final Intent intent;

    PluginIntentTask(PluginManagerService pluginManagerService, Intent intent) {
        this.service = pluginManagerService;
        this.intent = intent;
    }

    @Override
    public void run() {
        long rowId = -1L;
        if (TextUtils.equals("install_plugin", intent.getAction())) {
            Uri uri = intent.getData();
            if (ResourceStore.isPluginFile(service, uri.getPath())) {
                try {
                    int result = PluginRegistry.getInstance().installPlugin(uri.getPath());
                    if (result != 0) {
                        throw new Exception((new StringBuilder()).append("").append(result).toString());
                    }
                    PluginInfo pluginInfo = new PluginInfo(service, uri.getPath());
                    ResourceStore.savePlugin(service, pluginInfo, false);
                    ToastHelper.show(service.getString(R.string.plugin_install_success, uri.getPath()), true);
                } catch (Exception exception) {
                    ToastHelper.show(service.getString(R.string.plugin_install_failed, exception.getMessage()), true);
                }
            } else if (InstallHelper.installGameFile(service, uri.getPath(), -1L, null, -1)) {
                ToastHelper.show(service.getString(R.string.apk_install_started, uri.getPath()), true);
            } else {
                ToastHelper.show(service.getString(R.string.apk_install_failed, uri.getPath()), true);
            }
        } else if (TextUtils.equals("install_package", intent.getAction())) {
            try {
                Uri uri = intent.getData();
                String pkgName = uri.getEncodedFragment();
                PackageInfo packageInfo = service.getPackageManager().getPackageInfo(pkgName, 0);
                GamePackageItem gamePackageItem = ResourceStore.findGame(service, packageInfo.packageName);
                if (gamePackageItem != null) {
                    if (TextUtils.equals(gamePackageItem.getGameId(), "custom_import_game")) {
                        rowId = gamePackageItem.getId();
                    } else {
                        throw new Exception((new StringBuilder()).append(packageInfo.packageName).append(":Already Exist").toString());
                    }
                }
                AppInfoMessage appinfomessage = new AppInfoMessage().setUid("本地导入").setPackageName("custom_import_game").setAppVersion("" + (UUID.randomUUID().toString())).
                        setDeviceId(packageInfo.packageName).setPlatform(packageInfo.versionCode).setOsVersion(packageInfo.versionName).
                        setTimestamp((new File(packageInfo.applicationInfo.sourceDir)).length()).setChannel("").setSign("").setToken("").
                        setNonce("").setTitle("用户自定义导入的游戏").setName(ApkUtils.getLabel(packageInfo).toString()).setLevel(0).setRetry(0).setLocale("Unknown");
                GamePackageItem pkgItem = new GamePackageItem(appinfomessage);
                pkgItem.setId(rowId);
                pkgItem.save(service);
                ToastHelper.show(service.getString(R.string.game_import_success, packageInfo.packageName), true);
            } catch (Exception exception2) {
                ToastHelper.show(service.getString(R.string.game_import_failed, exception2.getMessage()), true);
            }
        } else if (TextUtils.equals("uninstall_plugin", intent.getAction())) {
            Uri uri = intent.getData();
            try {
                PluginInfo pluginInfo1 = new PluginInfo(service, uri.getPath());
                ResourceStore.deletePlugin(service, pluginInfo1.packageInfo.packageName, pluginInfo1.packageInfo.versionCode, true);
                ToastHelper.show(service.getString(R.string.plugin_uninstall_success, pluginInfo1.packageInfo.packageName), true);
            } catch (Exception exception1) {
            }
        }

    }
}
