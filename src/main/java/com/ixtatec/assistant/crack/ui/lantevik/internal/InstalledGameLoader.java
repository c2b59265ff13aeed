/*
 * Loads, in the background, the games the content provider lists as installed, and pairs each one
 * with its live PackageInfo, icon and label. Rows whose package cannot be found on the device
 * throw and are dropped. For games marked as upgradable, a second query by game id fills in the
 * upgrade details. onStartLoading registers a content observer on two provider URIs and a
 * broadcast receiver, each only once, so that changes there lead to a reload; onReset unregisters
 * both.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import com.ixtatec.assistant.crack.provider.resource.GamePackageColumns;
import com.ixtatec.assistant.crack.provider.resource.GamePackageItem;
import com.ixtatec.assistant.crack.provider.resource.GameResourceColumns;
import com.ixtatec.assistant.crack.provider.resource.MarketPackageColumns;
import com.ixtatec.assistant.crack.util.ApkUtils;
import com.ixtatec.assistant.crack.util.AsyncDataLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstalledGameLoader extends AsyncDataLoader {

    /**
     * Created in onStartLoading and released in onReset; null means it is not registered.
     */
    private PluginStateReceiver pluginReceiver;
    /**
     * Watches both provider URIs, including their descendants. It is created once per start/reset
     * cycle and is null while unregistered.
     */
    private ForceLoadContentObserver forceLoadObserver;

    @Override
    public Object loadInBackground() {
        return loadGames();
    }

    public InstalledGameLoader(Context context) {
        super(context);
    }

    /**
     * Runs synchronously and returns a raw List of GameEntry objects, sorted by label. An empty
     * list comes back when the cursor is null or no row survives.
     */
    public List loadGames() {

        PackageManager pkgManager = getContext().getPackageManager();
        List<GameEntry> apps = new ArrayList<GameEntry>();
        Map<String, GameEntry> map = new HashMap<String, GameEntry>();
        ContentResolver resolver = getContext().getContentResolver();
        // A null cursor skips the whole loop and leads to an empty result.
        Cursor packageCursor = resolver
                .query(GamePackageColumns.CONTENT_URI_INSTALLED, null, null, null, null);
        if (packageCursor != null) {
            while (packageCursor.moveToNext()) {
                GamePackageItem packageItem = new GamePackageItem(packageCursor);
                try {
                    // Throws when the package is no longer installed; the catch below then skips
                    // only this row.
                    PackageInfo pi = pkgManager.getPackageInfo(
                            packageItem.getPackageName(), 0);
                    GameEntry app = new GameEntry();
                    app.packageInfo = pi;
                    app.title = packageItem.getResource().getTitle();
                    app.versionCode = packageItem.getResource().getVersionCode();
                    app.state = packageItem.getState();
                    app.gameId = packageItem.getResource().getGameId();
                    app.description = packageItem.getResource().getDescription();
                    // summary is filled from the resource's uid.
                    app.summary = packageItem.getResource().getUid();
                    app.versionName = pi.versionName;
                    app.icon = ApkUtils.getIcon(pi); // 获得图片资源
                    app.label = ApkUtils.getLabel(pi).toString(); // 获得应用程序的Label
                    app.hasUpgrade = packageItem.getResource().hasUpgrade();
                    app.upgradeInfo = packageItem.getResource().getUpgradeInfo();
                    app.fileSize = packageItem.getResource().getFileSize();
                    // Only upgradable games query the market table by game id. When several rows
                    // match, the loop leaves the last row's values. When none match, the
                    // upgradeInfo read from the installed row stays.
                    if (app.hasUpgrade) {
                        Cursor cursor = resolver.query(Uri.withAppendedPath(
                                MarketPackageColumns.CONTENT_URI_GAME_ID,
                                app.gameId),
                                null, null, null, null);
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                GamePackageItem item = new GamePackageItem(cursor);
                                app.upgradeInfo = item.getResource().getUpgradeInfo();
                                app.upgradeVersionName = item.getResource().getUpgradeVersionName();
                                app.upgradeVersionCode = item.getResource().getUpgradeVersionCode();
                            }
                            // The inner cursor is closed before this row is put into the map.
                            cursor.close();
                        }
                    }
                    // 同一包名只保留版本号最大的一项
                    if (map.get(pi.packageName) == null) {
                        map.put(pi.packageName, app);
                    } else {
                        // A strict greater-than means a tie keeps the earlier row. For example,
                        // version codes 5, 7 and 7 for one package keep the first 7. The
                        // comparison uses the resource's versionCode, not the PackageInfo's.
                        if (app.versionCode > map.get(pi.packageName).versionCode) {
                            map.put(pi.packageName, app);
                        }
                    }

                } catch (Exception e) {
                    // Any failure for a single row, including a missing package, is printed and
                    // only that row is left out.
                    e.printStackTrace();
                }
            }
            // Closed only after every row has been read, since GamePackageItem is built from the
            // cursor's current position.
            packageCursor.close();
        }
        // The map holds one entry per package name in no fixed order, so the list is sorted by
        // pinyin label afterwards.
        apps.addAll(map.values());
        Collections.sort(apps, new NameCollatorComparator());
        return apps;

    }

    @Override
    protected void onStartLoading() {

        // The null checks make each registration happen once per start/reset cycle, even when
        // onStartLoading runs many times.
        if (forceLoadObserver == null) {
            forceLoadObserver = new ForceLoadContentObserver();
            getContext().getContentResolver()
                    .registerContentObserver(GamePackageColumns.CONTENT_URI, true, forceLoadObserver);
            getContext().getContentResolver()
                    .registerContentObserver(GameResourceColumns.CONTENT_URI, true, forceLoadObserver);
        }
        if (pluginReceiver == null) {
            pluginReceiver = new PluginStateReceiver(this);
            IntentFilter filter = new IntentFilter();
            // Only this broadcast action reaches PluginStateReceiver, which marks the loader's
            // content as changed.
            filter.addAction("com.lantevik.plugin.enabled");
            getContext().registerReceiver(pluginReceiver, filter);
        }
        // The superclass start runs after the listeners are in place, so a change during the first
        // load is not missed.
        super.onStartLoading();
    }

    @Override
    protected void onReset() {
        // Unregistering and clearing both fields lets the next onStartLoading register fresh ones
        // and stops the context from holding this loader after a reset.
        super.onReset();
        if (pluginReceiver != null) {
            getContext().unregisterReceiver(pluginReceiver);
            pluginReceiver = null;
        }
        if (forceLoadObserver != null) {
            getContext().getContentResolver().
                    unregisterContentObserver(forceLoadObserver);
            forceLoadObserver = null;
        }
    }

}
