package com.ixtatec.assistant.crack.provider.resource;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.ixtatec.assistant.crack.AppInfoMessage;
import com.ixtatec.assistant.crack.ArticleInfo;
import com.ixtatec.assistant.crack.KeyValueItem;
import com.lantevik.plugin.PluginInfo;
import com.lantevik.service.PluginRecord;
import com.lantevik.service.PluginRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads and writes the game resource store (GameResourceProvider: game and market packages, game
 * labels, resources and their relations to game versions) and joins it to the plugin registry.
 * Which resources the user picked for a game is kept in the preferences file resource_selection,
 * one string set per store key.
 */
public class ResourceStore {

    static final String AUTHORITY = "com.ixtatec.assistant.crack.gameresource";
    static final String PLUGIN_MANAGER = "com.lantevik.pluginmanager";
    /** Sent when a plugin is enabled or disabled for a game: extras pkgname, rscname, enabled. */
    public static final String ACTION_PLUGIN_ENABLED = "com.lantevik.plugin.enabled";

    private static SharedPreferences selections(Context context) {
        return context.getSharedPreferences("resource_selection", Context.MODE_PRIVATE);
    }

    /** True while nothing has been picked for this game, so the default picks apply. */
    public static boolean hasDefaultSelection(Context context, String packageName) {
        return !selections(context).contains(packageName);
    }

    /** Only one resource may be picked per store key. */
    public static boolean canSelect(Context context, String storeKey) {
        return selections(context).getStringSet(storeKey, new HashSet<String>()).isEmpty();
    }

    public static void setSelected(Context context, String storeKey, String packageName, boolean selected) {
        Set<String> picked = new HashSet<String>(selections(context).getStringSet(storeKey, new HashSet<String>()));
        if (selected) {
            picked.add(packageName);
        } else {
            picked.remove(packageName);
        }
        selections(context).edit().putStringSet(storeKey, picked).apply();
    }

    /**
     * The resources for one installed game version: first the plugins stored here whose targets
     * match the game, then the server resources related to this version of the game.
     */
    public static Pair<List<ResourceItem>, List<ResourceItem>> queryResources(Context context, String packageName, int versionCode) {
        List<ResourceItem> plugins = new ArrayList<ResourceItem>();
        List<ResourceItem> related = new ArrayList<ResourceItem>();
        Set<Long> rids = new HashSet<Long>();

        Cursor c = context.getContentResolver().query(ResourceConfigColumns.CONTENT_URI, null,
                "pkg = ?", new String[]{packageName}, null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    ResourceConfigItem config = new ResourceConfigItem(c);
                    if (config.matchesVersion(versionCode)) {
                        rids.add(c.getLong(c.getColumnIndex("rid")));
                    }
                }
            } finally {
                c.close();
            }
        }

        c = context.getContentResolver().query(GameResourceColumns.CONTENT_URI, null, null, null, null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    ResourceItem item = new ResourceItem(c);
                    if (rids.contains(item.getRid())) {
                        related.add(item);
                    } else if (c.getInt(c.getColumnIndex("type")) == 1 && targets(item, packageName)) {
                        plugins.add(item);
                    }
                }
            } finally {
                c.close();
            }
        }
        return new Pair<List<ResourceItem>, List<ResourceItem>>(plugins, related);
    }

    private static boolean targets(ResourceItem item, String packageName) {
        for (Object element : item.getDetail().getItems()) {
            KeyValueItem target = (KeyValueItem) element;
            if (target.hasName() && PluginInfo.matchesWildcard(target.getName(), packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the plugin manager is enabled for and fits this game. */
    public static boolean isAssistReady(Context context, String packageName) {
        PluginRegistry registry = PluginRegistry.getInstance();
        if (registry == null) {
            return false;
        }
        for (Object element : registry.getDependentPlugins(packageName)) {
            if (PLUGIN_MANAGER.equals(((PluginRecord) element).getPlugin().packageInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Enables or disables a plugin for a game in the registry and tells the lists. */
    public static void togglePlugin(Context context, String packageName, String pluginPackage, boolean enabled) {
        PluginRegistry registry = PluginRegistry.getInstance();
        if (registry != null) {
            registry.setPackageAllowed(packageName, pluginPackage, enabled);
        }
        Intent intent = new Intent(ACTION_PLUGIN_ENABLED);
        intent.putExtra("pkgname", packageName);
        intent.putExtra("rscname", pluginPackage);
        intent.putExtra("enabled", enabled);
        context.sendBroadcast(intent);
    }

    public static void setPluginEnabled(Context context, String packageName, String pluginPackage, boolean enabled) {
        togglePlugin(context, packageName, pluginPackage, enabled);
    }

    public static void updatePackage(Context context, String packageName, String pluginPackage, boolean enabled) {
        togglePlugin(context, packageName, pluginPackage, enabled);
    }

    /** Forgets the download of a resource. */
    public static void removeDownloadTask(Context context, long downloadId) {
        ContentValues values = new ContentValues();
        values.putNull("download_id");
        context.getContentResolver().update(GameResourceColumns.CONTENT_URI, values,
                "download_id = ?", new String[]{String.valueOf(downloadId)});
    }

    /** Installs a downloaded resource for a game and, if asked, enables it for the game. */
    public static void installResource(Context context, String packageName, String filePath, boolean enable) {
        PluginInfo info = installPlugin(context, filePath);
        if (info != null && enable) {
            togglePlugin(context, packageName, info.packageInfo.packageName, true);
        }
    }

    /** Installs the file if it is a plugin; false when it is not one or fails to install. */
    public static boolean tryInstallResource(Context context, String filePath) {
        return isPluginFile(context, filePath) && installPlugin(context, filePath) != null;
    }

    /** Registers a plugin APK and stores it as a resource; null when that fails. */
    public static PluginInfo installPlugin(Context context, String apkPath) {
        PluginRegistry registry = PluginRegistry.getInstance();
        try {
            if (registry == null || registry.installPlugin(apkPath) != 0) {
                return null;
            }
            PluginInfo info = new PluginInfo(context, apkPath);
            savePlugin(context, info, false);
            return info;
        } catch (Exception e) {
            Log.e("ResourceStore", "install plugin " + apkPath, e);
            return null;
        }
    }

    /** An APK that names an entry class and at least one target game. */
    public static boolean isPluginFile(Context context, String path) {
        try {
            PluginInfo info = new PluginInfo(context, path);
            return !TextUtils.isEmpty(info.entryClass) && !info.targets.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Stores an installed plugin as a usable resource of type 1, updating its row if there is one
     * (a server resource's row is marked usable too). A plugin found with the app's own files
     * (builtIn) is root free.
     */
    public static void savePlugin(Context context, PluginInfo info, boolean builtIn) {
        Cursor c = context.getContentResolver().query(GameResourceColumns.CONTENT_URI, null,
                "type = ? AND name = ?", new String[]{"1", info.packageInfo.packageName}, null);
        ResourceItem item = null;
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    item = new ResourceItem(c);
                }
            } finally {
                c.close();
            }
        }
        if (item == null) {
            item = new ResourceItem(info, builtIn ? 2 | 4 : 2);
        } else {
            item.setFlagBit2(true);
        }
        item.updateFromPluginInfo(info);
        item.save(context);
    }

    /**
     * Uninstalls a plugin from the registry (with the plugins that need it) and removes its rows;
     * notify also tells the lists that it is no longer enabled.
     */
    public static void deletePlugin(Context context, String pluginPackage, int versionCode, boolean notify) {
        PluginRegistry registry = PluginRegistry.getInstance();
        if (registry != null) {
            registry.uninstallPlugin(pluginPackage, true);
        }
        context.getContentResolver().delete(GameResourceColumns.CONTENT_URI,
                "type = ? AND name = ? AND lverc <= ?",
                new String[]{"1", pluginPackage, String.valueOf(versionCode)});
        if (notify) {
            Intent intent = new Intent(ACTION_PLUGIN_ENABLED);
            intent.putExtra("rscname", pluginPackage);
            intent.putExtra("enabled", false);
            context.sendBroadcast(intent);
        }
    }

    /** The local game package with this package name, or null. */
    public static GamePackageItem findGame(Context context, String packageName) {
        Cursor c = context.getContentResolver().query(GamePackageColumns.CONTENT_URI, null,
                "pkg_name = ?", new String[]{packageName}, null);
        if (c == null) {
            return null;
        }
        try {
            return c.moveToFirst() ? new GamePackageItem(c) : null;
        } finally {
            c.close();
        }
    }

    /** Stores the market packages of a game list, each replacing the stored one of its game or apk. */
    public static void bulkInsertPackages(Context context, List<GamePackageItem> items) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        for (GamePackageItem item : items) {
            ops.add(ContentProviderOperation.newDelete(MarketPackageColumns.CONTENT_URI)
                    .withSelection("game_id = ? OR apk_id = ?", new String[]{item.getGameId(), item.getApkId()})
                    .build());
            ops.add(ContentProviderOperation.newInsert(MarketPackageColumns.CONTENT_URI)
                    .withValues(item.toContentValues(context)).build());
        }
        apply(context, ops);
    }

    /** Updates the stored market packages with the same apk ids. */
    public static void updatePackages(Context context, List<GamePackageItem> items) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        for (GamePackageItem item : items) {
            ops.add(ContentProviderOperation.newUpdate(MarketPackageColumns.CONTENT_URI)
                    .withSelection("apk_id = ?", new String[]{item.getApkId()})
                    .withValues(item.toContentValues(context)).build());
        }
        apply(context, ops);
    }

    /** Stores one game package among the local ones, replacing the row of the same apk id. */
    public static void savePackage(Context context, GamePackageItem item) {
        Cursor c = context.getContentResolver().query(GamePackageColumns.CONTENT_URI, null,
                "apk_id = ?", new String[]{item.getApkId()}, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    item.setId(c.getLong(c.getColumnIndex("_id")));
                }
            } finally {
                c.close();
            }
        }
        item.save(context);
    }

    /** Stores game labels, each replacing the stored one of its game. */
    public static void saveLabels(Context context, List<GameLabelItem> items) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        for (GameLabelItem item : items) {
            ops.add(ContentProviderOperation.newDelete(GameLabelColumns.CONTENT_URI)
                    .withSelection("column_game_id = ?", new String[]{item.getGameId()}).build());
            ops.add(ContentProviderOperation.newInsert(GameLabelColumns.CONTENT_URI)
                    .withValues(item.toContentValues()).build());
        }
        apply(context, ops);
    }

    /**
     * Drops the server's resources (those not installed here, and not downloading: a download
     * keeps its row) and their relations.
     */
    public static void clearResources(Context context) {
        context.getContentResolver().delete(GameResourceColumns.CONTENT_URI,
                "lverc = ? AND (download_id IS NULL OR download_id <= ?)", new String[]{"0", "0"});
        context.getContentResolver().delete(ResourceConfigColumns.CONTENT_URI, null, null);
    }

    /**
     * Stores server resources. A resource already stored (same rid) keeps its local version and
     * flags and takes the rest from the new item.
     */
    public static void saveResourceItems(Context context, List<ResourceItem> items) {
        for (ResourceItem item : items) {
            Cursor c = context.getContentResolver().query(GameResourceColumns.CONTENT_URI, null,
                    "rid = ?", new String[]{String.valueOf(item.getRid())}, null);
            long rowId = -1;
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        ResourceItem stored = new ResourceItem(c);
                        rowId = c.getLong(c.getColumnIndex("_id"));
                        item.setLocalVersionCode(c.getInt(c.getColumnIndex("lverc")));
                        item.setFlag(stored.getFlag() | (item.getFlag() & 0x80));
                    }
                } finally {
                    c.close();
                }
            }
            if (rowId >= 0) {
                context.getContentResolver().update(Uri.withAppendedPath(GameResourceColumns.CONTENT_URI_DIR,
                        Long.toString(rowId)), item.toContentValues(), null, null);
            } else {
                context.getContentResolver().insert(GameResourceColumns.CONTENT_URI, item.toContentValues());
            }
        }
    }

    /**
     * Relates the articles a game package names (its article ids) to that game: one ResourceCfg
     * row per article, for the package's version code ("*" when it has none).
     */
    public static void savePackageRelations(Context context, AppInfoMessage message, Map<Long, ArticleInfo> articles) {
        String version = message.getPlatform() > 0 ? String.valueOf(message.getPlatform()) : "*";
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        for (Long rid : message.getArticleIds()) {
            ArticleInfo article = articles.get(rid);
            if (article == null) {
                continue;
            }
            ops.add(ContentProviderOperation.newDelete(ResourceConfigColumns.CONTENT_URI)
                    .withSelection("pkg = ? AND rid = ?", new String[]{message.getDeviceId(), String.valueOf(rid)})
                    .build());
            ops.add(ContentProviderOperation.newInsert(ResourceConfigColumns.CONTENT_URI)
                    .withValues(new ResourceConfigItem(message.getDeviceId(), rid, article.getPackageName(), version)
                            .toContentValues()).build());
        }
        apply(context, ops);
    }

    private static void apply(Context context, ArrayList<ContentProviderOperation> ops) {
        if (ops.isEmpty()) {
            return;
        }
        try {
            context.getContentResolver().applyBatch(AUTHORITY, ops);
        } catch (Exception e) {
            throw new IllegalStateException("resource store: " + e.getMessage(), e);
        }
    }
}
