/*
 * Runs install work on the looper it is given, chosen by msg.what. A value of 0 passes a
 * PackageEntry to InstallService.processInstallTask, 1 reacts to a package having been installed,
 * and 2 reacts to one being removed, with the package name in msg.obj for both. The installed path
 * rescans local games, reports, routes to a game page, rewrites market package rows, forces a
 * request refresh and enables compatible plugins for the new package. The removed path rescans and
 * deletes the package's game package rows. All steps reach the system through the shared
 * InstallService's context.
 */
package com.ixtatec.assistant.crack.installer;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lantevik.download.providers.downloads.DownloadExtras;
import com.lantevik.service.PluginRecord;
import com.lantevik.service.PluginRegistry;
import com.ixtatec.assistant.crack.provider.resource.GamePackageColumns;
import com.ixtatec.assistant.crack.provider.resource.MarketPackageColumns;
import com.ixtatec.assistant.crack.provider.resource.ResourceStore;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestFactory;
import com.ixtatec.assistant.crack.request.RequestManager;
import com.ixtatec.assistant.crack.service.PageRouter;
import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;
import com.ixtatec.assistant.crack.ui.market.local.LocalGameManager;
import com.ixtatec.assistant.crack.util.PreferencesUtils;
import com.ixtatec.assistant.crack.util.SystemInfo;
import com.ixtatec.assistant.crack.util.TalkingDataUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

class InstallMessageHandler extends Handler {
    final InstallService service;

    InstallMessageHandler(InstallService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // A what 0 message whose obj is not a PackageEntry is ignored.
                if (msg.obj instanceof PackageEntry) {
                    PackageEntry entry = (PackageEntry) msg.obj;
                    service.processInstallTask(entry);
                }
                break;
            case 1: {
                // Both the installed and removed cases first send this broadcast and rescan local
                // games before their own steps.
                service.context.sendBroadcast(new Intent("com.lantevik.download.intent.action.EXTCUTING_DOWNLOAD"));
                LocalGameManager.getInstance().scan();
                String packageName = (String) msg.obj;
                service.markGameInstalled(packageName);

                // Saved install info is JSON; the report is sent only when its pkgname equals this
                // package, and malformed JSON is ignored.
                String installInfo = PreferencesUtils.getInstallGameInfo(service.context);

                if (!TextUtils.isEmpty(installInfo)) {
                    try {
                        JSONObject jsonObject = new JSONObject(installInfo);
                        if (TextUtils.equals(jsonObject.optString("pkgname"), packageName)) {
                            TalkingDataUtils.getTDInstallFinishTotalDot(service.context,
                                    jsonObject.optString("gamename"), jsonObject.optString("gameid"), packageName);
                        }
                    } catch (Exception e) {
                    }
                }
                // The game id comes from the installed app's manifest meta-data key gameid, and
                // becomes custom if missing or empty, giving /view/v1/page?id=5016&pa=custom. If
                // the package or its meta-data can't be read, the exception skips both the page
                // request and the event.
                try {
                    PackageManager packageManager = service.context.getPackageManager();
                    ApplicationInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).applicationInfo;
                    String gId = info.metaData.getString("gameid", null);
                    if (TextUtils.isEmpty(gId)) {
                        gId = "custom";
                    }
                    String action = String.format("/view/v1/page?id=5016&pa=%s", gId);
                    PageRouter.requestPage(service.context, action);
                    PageRouter.sendEvent(service.context, 11, gId, packageName);
                } catch (Exception e) {

                }

                // Every market package row for this package is rewritten. source is 0 unless the
                // linked download's extras hold install_state 1, in which case source becomes 1
                // and that extra is set back to 0, found by its file path.
                ContentResolver resolver = service.context.getContentResolver();
                Cursor gamePkgCursor = resolver.query(MarketPackageColumns.CONTENT_URI, new String[]{"_id", "download_id"},
                        "pkg_name = ? ", new String[]{packageName}, null);
                if (gamePkgCursor != null) {
                    while (gamePkgCursor.moveToNext()) {
                        int idIndex = gamePkgCursor.getColumnIndex("_id");
                        int idDownLoadIndex = gamePkgCursor.getColumnIndex("download_id");
                        long rowId = gamePkgCursor.getLong(idIndex);
                        long rowDownloadId = gamePkgCursor.getLong(idDownLoadIndex);

                        ContentValues values = new ContentValues();
                        values.put("source", 0);
                        DownloadExtras extras = DownloadHelper.getDownloadExtrasById(rowDownloadId);
                        if (null != extras) {
                            int state = extras.getInt("install_state");
                            // reset the pending install state of the download
                            if (state == 1) {
                                values.put("source", 1);
                                DownloadHelper.updateDownloadExtra(extras.getString("filePath"), "install_state", 0);
                            }
                        }
                        resolver.update(ContentUris.withAppendedId(MarketPackageColumns.CONTENT_URI, rowId), values, null, null);
                    }
                    gamePkgCursor.close();
                }

                // The forced-refresh request is submitted with no callback, so nothing here waits
                // for its result.
                Request request = RequestFactory.create();
                request.setForceRefresh(true);
                RequestManager.getInstance().submit(request, null);

                // Compatible plugins fall into three groups: two package names are never enabled
                // here, the sd support plugin has its own rule, and every other one is enabled
                // unless it targets all packages.
                List<PluginRecord> plugins = PluginRegistry.getInstance().getPluginsCompatibleWith(packageName);
                List<String> allSDcard = SystemInfo.queryAllSdcardPath();
                for (PluginRecord record : plugins) {
                    String pluginPkgName = record.getPlugin().packageInfo.packageName;
                    if (TextUtils.equals(pluginPkgName, "com.lantevik.plugin.memsearch")
                            || TextUtils.equals(pluginPkgName, "com.lantevik.plugin.tools")) {
                        continue;

                    } else if (TextUtils.equals(pluginPkgName, "com.lantevik.plugin.common.sdsupport")) {
                        // The sd support plugin is enabled only when more than one sdcard path is
                        // found and the game has a non-empty gameid meta-data value; read failures
                        // leave it unchanged.
                        if (allSDcard.size() > 1) {
                            try {
                                PackageManager packageManager = service.context.getPackageManager();
                                ApplicationInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).applicationInfo;
                                String gId = info.metaData.getString("gameid", null);
                                if (!TextUtils.isEmpty(gId)) {
                                    ResourceStore.setPluginEnabled(service.context, packageName, pluginPkgName, true);
                                }
                            } catch (Exception e) {
                            }
                        }
                        continue;
                    }

                    // plugins that target every package ("*") are not bound to the game
                    Iterator<String> packagesIter = record.getPlugin().targets.keySet().iterator();
                    // Target keys a and * cause the plugin to be skipped, while a alone enables it
                    // for this package.
                    boolean withStar = false;
                    while (packagesIter.hasNext()) {
                        String p = packagesIter.next();
                        if ("*".equals(p)) {
                            withStar = true;
                            break;
                        }
                    }
                    if (!withStar) {
                        ResourceStore.setPluginEnabled(service.context, packageName, pluginPkgName, true);
                    }
                }
                break;
            }
            case 2: {
                service.context.sendBroadcast(new Intent("com.lantevik.download.intent.action.EXTCUTING_DOWNLOAD"));
                LocalGameManager.getInstance().scan();
                String packageName = (String) msg.obj;
                ContentResolver resolver = service.context.getContentResolver();
                // Removal deletes only game package rows; market package rows are not touched in
                // this case.
                resolver.delete(GamePackageColumns.CONTENT_URI, "pkg_name = ? ", new String[]{packageName});
                break;
            }
        }
    }
}
