/*
 * Wraps one shared DownloadProviderClient to queue APK downloads, track and control them, and link
 * download ids to rows in the market package and game resource tables. Most requests go through
 * createApkDownloadRequest, which checks the extras, picks a timestamped file under the folder
 * SystemInfo reports and applies the wifi-only preference before enqueue returns the id. That id
 * is written into the download_id column of those tables, and removeDownloadRecord sets it back to
 * -1 when the download is removed. onDownloadComplete checks a finished file against the
 * provider's size before handing it to the installer, while pause, resume and restart are sent as
 * broadcasts that carry the id.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.lantevik.download.providers.downloads.DownloadExtras;
import com.lantevik.download.providers.downloads.DownloadProviderClient;
import com.lantevik.download.providers.downloads.DownloadQuery;
import com.lantevik.download.providers.downloads.DownloadRequest;
import com.lantevik.download.providers.downloads.DownloadsContract;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.installer.InstallHelper;
import com.ixtatec.assistant.crack.provider.resource.GameResourceColumns;
import com.ixtatec.assistant.crack.provider.resource.MarketPackageColumns;
import com.ixtatec.assistant.crack.ui.market.local.LocalGameManager;
import com.ixtatec.assistant.crack.ui.market_new.CustomPageActivity;
import com.ixtatec.assistant.crack.ui.market_new.GGMarketActivity;
import com.ixtatec.assistant.crack.util.SystemInfo;
import com.ixtatec.assistant.crack.util.TalkingDataUtils;
import com.ixtatec.assistant.crack.widgets.ToastHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class DownloadHelper {

    /**
     * Created lazily by getDownloadManager and then reused for every provider call in this class.
     */
    private static DownloadProviderClient sharedDownloadManager;
    /**
     * Refreshed from SystemInfo on each getDownloadFolder call, and null while no folder is
     * reported.
     */
    private static File downloadFolder = null;

    /**
     * Re-reads the folder and reports whether one is available, so buildDestinationUri can check
     * the value just before using it.
     */
    private static boolean updateDownloadFolder() {
        downloadFolder = SystemInfo.queryDownloadFolder();
        return downloadFolder != null;
    }

    /**
     * Queries SystemInfo on every call instead of caching, so a folder that becomes unavailable is
     * seen at once, and the result may be null.
     */
    public static File getDownloadFolder() {
        updateDownloadFolder();
        return downloadFolder;
    }

    /**
     * Synchronized so that concurrent first calls create only one client, bound to the
     * application's content resolver and package name.
     */
    public synchronized static DownloadProviderClient getDownloadManager() {
        if (sharedDownloadManager == null) {
            Application app = IPlayApplication.getApplication();
            sharedDownloadManager = new DownloadProviderClient(app.getContentResolver(), app.getPackageName());
        }
        return sharedDownloadManager;
    }


    /**
     * Shared request builder for startTrackedDownload and enqueueDownloadWithCookie. It throws
     * IllegalArgumentException when the url or extras are missing or when the extras lack a title
     * or icon url. Before attaching the extras it writes the download type, the icon url and, for
     * a non-zero uriType, the url type back into them, so the same object the caller passed is
     * changed.
     */
    private static DownloadRequest createApkDownloadRequest(String downloadUrl, int uriType, DownloadExtras downloadExtras) {
        if (TextUtils.isEmpty(downloadUrl) || downloadExtras == null) {
            throw new IllegalArgumentException("arguments can not be empty");
        }

        String title = downloadExtras.getString("intent.extra_TITLE");
        String resIconUrl = downloadExtras.getString("intent.extra.ICON_URL");

        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(resIconUrl)) {
            throw new IllegalArgumentException("download extra arguments can not be empty");
        }

        DownloadRequest request = new DownloadRequest(Uri.parse(downloadUrl));
        request.setTitle(title);

        // The file name comes from the title, and buildDestinationUri gives null when no download
        // folder is available.
        request.setDestinationUri(buildDestinationUri(title));

        // The preference defaults to true, so downloads are limited to wifi unless the user has
        // turned the setting off. The toast only informs the user, and the request is still built
        // and returned off wifi.
        if (PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication()).getBoolean("download_wifi_only", true)) {
            request.setAllowedNetworkTypes(DownloadRequest.NETWORK_WIFI);
            if (!SystemInfo.isWifiNetwork(IPlayApplication.getApplication())) {
                ToastHelper.show(R.string.download_wifi_only_tip, false);
            }
        }

        request.setVisibility(0);
        request.setMimeType("application/vnd.android.package-archive");

        downloadExtras.putInt("intent.extra.DOWNLOAD_TYPE", 1);
        downloadExtras.putString("intent.extra.ICON_URL", resIconUrl);
        // A uriType of 0 leaves any url type already stored in the extras untouched.
        if (uriType != 0) {
            downloadExtras.putInt("extra_download_url_type", uriType);
        }
        request.setExtras(downloadExtras);

        Log.i("DownloadTrace", "createApkDownloadRequest():" + downloadUrl + " uriType:" + uriType);

        return request;
    }

    /**
     * All four arguments are required. Unlike createApkDownloadRequest, this ignores the
     * wifi-only preference and sets no network restriction. Returns the id from enqueue.
     */
    public static long enqueueApkDownload(String downloadUrl, String title, String iconUrl, String attachId) {
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(title) || TextUtils.isEmpty(iconUrl) ||
                TextUtils.isEmpty(attachId)) {
            throw new IllegalArgumentException("arguments can not be empty");
        }

        DownloadRequest request = new DownloadRequest(Uri.parse(downloadUrl));
        request.setTitle(title);

        request.setDestinationUri(buildDestinationUri(title));

        request.setVisibility(0);
        request.setMimeType("application/vnd.android.package-archive");

        // Fresh extras carry the attachment id, which hasAttachmentDownloadRecord later searches
        // for.
        DownloadExtras downloadExtras = new DownloadExtras();
        downloadExtras.putInt("intent.extra.DOWNLOAD_TYPE", 1);
        downloadExtras.putString("intent.extra.ATTACHMENT_ID", attachId);
        downloadExtras.putString("intent.extra.ICON_URL", iconUrl);
        request.setExtras(downloadExtras);

        return getDownloadManager().enqueue(request);
    }

    /**
     * Starts a download for resId only when its resource row holds no positive download_id, and
     * otherwise returns the stored id unchanged. A new download is bound to the resource row. If
     * no row was updated, the download is removed again and -1 is returned, so no unlinked
     * download is left behind. An empty resId throws inside getDownloadIdByResource before
     * anything is queued.
     */
    public static long downloadResourceIfAbsent(final String downloadUrl, final String title,
                                                final String resId) {
        long downloadId = getDownloadIdByResource(resId);
        if (downloadId <= 0) {
            DownloadInfoBuilder builder = new DownloadInfoBuilder();
            builder.setTitle(title);
            // A fixed, non-empty icon url is needed because createApkDownloadRequest rejects
            // extras without one.
            builder.setIconUrl("lantevik://plugin.icon");
            builder.setDownloadUrl(downloadUrl);
            builder.setFromType(0);
            DownloadExtras downloadExtras = builder.build();

            downloadId = startTrackedDownload(downloadUrl, 1, downloadExtras);

            // A non-positive id from enqueue is returned as it is, without binding.
            if (downloadId > 0) {
                int ret = bindDownloadIdToResource(resId, downloadId);
                if (ret == 0) {
                    getDownloadManager().remove(new long[]{downloadId});
                    Log.i("DownloadTrace", "DownloadHelper 357->remove");
                    return -1;
                }
            }
        }

        return downloadId;
    }

    /**
     * The cookie header is added only for a non-empty sessionId. createApkDownloadRequest throws
     * unless the built extras hold a non-empty title and icon url.
     */
    public static long enqueueDownloadWithCookie(String downloadUrl, String title, String iconUrl, String sessionId) {
        DownloadExtras extras = new DownloadInfoBuilder()
                .setIconUrl(iconUrl)
                .setDownloadUrl(downloadUrl)
                .setTitle(title)
                .setFromType(-1)
                .build();

        DownloadRequest request = createApkDownloadRequest(downloadUrl, 1, extras);
        if (!TextUtils.isEmpty(sessionId)) {
            request.addRequestHeader("cookie", sessionId);
        }
        return getDownloadManager().enqueue(request);
    }

    /**
     * The analytics event is logged before the request is built, so it is recorded even when
     * createApkDownloadRequest throws. The keys must match, letter for letter, the keys the
     * extras were written with.
     */
    public static long startTrackedDownload(String downloadUrl, int uriType, DownloadExtras downloadExtras) {
        Map params = new HashMap<>();
        params.put("GameId", downloadExtras.getString("intent.extar.GAME_ID"));
        params.put("游戏名称", downloadExtras.getString("intent.extra_TITLE"));
        params.put("PkgName", downloadExtras.getString("intent.extra.PACKAGE_ANME"));
        TalkingDataUtils.logForGameFlow(1, params);

        DownloadRequest request = createApkDownloadRequest(downloadUrl, uriType, downloadExtras);

        return getDownloadManager().enqueue(request);
    }

    /**
     * Removes the download. Only if the provider reports at least one removed row are both tables
     * updated, setting download_id to -1 wherever it equals this id. When nothing was removed it
     * returns false and leaves both tables as they are.
     */
    public static boolean removeDownloadRecord(long downloadId) {
        int count = getDownloadManager().remove(new long[]{downloadId});
        Log.i("DownloadTrace", "DownloadHelper 383->remove");
        if (count > 0) {
            ContentResolver contentResolver = IPlayApplication.getApplication().getContentResolver();
            ContentValues values = new ContentValues();
            values.put("download_id", -1);
            int updateCount = contentResolver.update(MarketPackageColumns.CONTENT_URI, values, "download_id=?", new String[]{String.valueOf(downloadId)});
            contentResolver.update(GameResourceColumns.CONTENT_URI, values, "download_id=?", new String[]{String.valueOf(downloadId)});
            Log.i("DownloadTrace", "removePackageDownloadRecord() count:" + count + " updateCount:" + updateCount);
            return true;
        }

        return false;
    }


    /**
     * Builds a file uri of the form folder/title_millis.apk and replaces slashes and backslashes
     * in the title so it stays a single file name. For example, the title A/B\C at time t gives
     * A_B_C_t.apk. The timestamp keeps repeated downloads of the same title from sharing one file.
     * It returns null if the folder is unavailable at either check.
     */
    private static Uri buildDestinationUri(String title) {
        if (getDownloadFolder() != null) {
            Log.e("DownloadManager", String.format("before parse url localFilePath:%s/%s", getDownloadFolder().getAbsolutePath(), title));

            // getDownloadFolder re-queries SystemInfo on each call, so the folder is checked again
            // here right before the file is built from it.
            if (DownloadHelper.updateDownloadFolder()) {
                String fileName = title.replace('/', '_').replace('\\', '_');
                File destFile = new File(DownloadHelper.getDownloadFolder(), fileName + "_" + System.currentTimeMillis() + ".apk");
                Log.e("DownloadManager", String.format("destFile:%s", destFile.getAbsolutePath()));
                return Uri.fromFile(destFile);
            }
        }

        return null;
    }

    /**
     * Copies the caller's intent so its extras travel along, then points it at GGMarketActivity
     * with the view-downloads action. NEW_TASK is needed because the start comes from the
     * application context, and the other flags bring an existing instance forward instead of
     * stacking a new one.
     */
    public static void openDownloadsActivity(Intent extraIntent) {
        Intent intent = new Intent(extraIntent);
        intent.putExtra("extra_come_from", 10);
        intent.setAction("com.lantevik.download.intent.action.VIEW_DOWNLOADS");
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(IPlayApplication.getApplication(), GGMarketActivity.class);
        IPlayApplication.getApplication().startActivity(intent);
    }

    /**
     * Handles completion for the id in extra_download_id, and does nothing for a non-positive id.
     * Only a provider row whose status column is 8 is acted on. If the local file exists, is
     * non-empty and matches total_size, it is registered with LocalGameManager and installed with
     * the game id from the intent's extras. Otherwise the record is removed. Any exception is
     * printed and swallowed, and the cursor is closed in every case.
     */
    public static void onDownloadComplete(Intent extraIntent) {
        long downloadId = extraIntent.getLongExtra("extra_download_id", -1);
        if (downloadId > 0) {
            DownloadQuery query = new DownloadQuery();
            query.setFilterById(downloadId);
            Cursor cursor = null;
            try {
                cursor = getDownloadManager().query(query);
                if (cursor != null && cursor.moveToNext()) {
                    int statusInt = cursor.getInt(cursor.getColumnIndex("status"));
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    String uri = cursor.getString(cursor.getColumnIndexOrThrow("local_uri"));
                    long fileSize = cursor.getLong(cursor.getColumnIndex("total_size"));
                    if (statusInt == 8) {
                        Uri fileUri = Uri.parse(uri);
                        String filePath = fileUri.getPath();
                        File file = new File(filePath);
                        // Comparing with total_size catches a truncated file. For example, 1048576
                        // bytes expected but 524288 on disk takes the removal branch.
                        if (file.exists() && file.length() > 0 && file.length() == fileSize) {
                            String downloadExtras = extraIntent.getStringExtra("com.lantevik.downlaod.intent.extra_download_extra_uri");
                            // The extras are parsed from the intent's string extra, not from the
                            // provider row.
                            DownloadExtras extras = DownloadExtras.parse(downloadExtras);
                            LocalGameManager.getInstance().addFile(filePath);
                            // The first non-null of the two activity instances is passed,
                            // GGMarketActivity first; with neither alive, the application.
                            InstallHelper.installGameFile(
                                    GGMarketActivity.instance != null ? GGMarketActivity.instance
                                            : CustomPageActivity.instance != null ? CustomPageActivity.instance : IPlayApplication.getApplication(),
                                    filePath,
                                    downloadId,
                                    extras.getString("intent.extar.GAME_ID"),
                                    5);
                        } else {
                            // A missing or mismatched file is removed rather than installed, and
                            // the toast naming the title appears only if the provider actually
                            // removed the record.
                            if (removeDownloadRecord(downloadId)) {
                                ToastHelper.show(IPlayApplication.getApplication().getResources().
                                        getString(R.string.download_file_incomplete, title), false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Opens the system installer for the APK at path with the package-archive mime type. NEW_TASK
     * is needed because the application context starts it, and a failure to start is ignored.
     */
    public static void installApkFile(String path) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(new File(path));
        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        try {
            IPlayApplication.getApplication().startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Pause, resume and restart do not call the provider directly. Each broadcasts its action with
     * the id for a receiver to act on.
     */
    public static void pauseDownload(long id) {
        Intent intent = new Intent("com.lantevik.download.intent.action.PAUSE_DOWNLOAD");
        intent.putExtra("extra_download_id", id);
        IPlayApplication.getApplication().sendBroadcast(intent);
    }

    public static void resumeDownload(long id) {
        Intent intent = new Intent("com.lantevik.download.intent.action.RESUME_DOWNLOAD");
        intent.putExtra("extra_download_id", id);
        IPlayApplication.getApplication().sendBroadcast(intent);
    }

    public static void restartDownload(long id) {
        Intent intent = new Intent("com.lantevik.download.intent.action.RESTART_DOWNLOAD");
        intent.putExtra("extra_download_id", id);
        IPlayApplication.getApplication().sendBroadcast(intent);
    }

    /**
     * Maps provider status codes to the numbers callers use: pending to 1, running to 2, the four
     * paused or waiting states to 4, success to 8, raw 198 to 1006 and every other code to 16. For
     * example, STATUS_QUEUED_FOR_WIFI gives 4.
     */
    public static int convertDownloadStatus(int originStatus) {
        int status;

        switch (originStatus) {
            case DownloadsContract.STATUS_PENDING:
                status = 1;
                break;
            case DownloadsContract.STATUS_RUNNING:
                status = 2;
                break;
            case DownloadsContract.STATUS_PAUSED_BY_APP:
            case DownloadsContract.STATUS_WAITING_TO_RETRY:
            case DownloadsContract.STATUS_WAITING_FOR_NETWORK:
            case DownloadsContract.STATUS_QUEUED_FOR_WIFI:
                status = 4;
                break;
            case DownloadsContract.STATUS_SUCCESS:
                status = 8;
                break;
            case 198:
                status = 1006;
                break;
            default:
                // With assertions enabled, a code that isValidStatus rejects fails here. Otherwise
                // it ends up as 16 like any other unlisted code.
                assert DownloadsContract.isValidStatus(originStatus);
                status = 16;
                break;
        }

        return status;
    }

    /**
     * Returns the raw provider status for the id without converting it. The result is 0 when no
     * row is found or the query throws.
     */
    public static int queryDownloadStatus(long downloadId) {
        DownloadProviderClient downloadManager = getDownloadManager();
        DownloadQuery query = new DownloadQuery();
        query.setFilterById(downloadId);
        Cursor cursor = null;
        int status = 0;

        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToNext()) {
                status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return status;
    }

    /**
     * Scans every download row, with no filter, for an exact match on the uri column and stops at
     * the first match. Any exception in the scan, such as one from a null cursor or a null uri
     * value, is swallowed and gives false.
     */
    public static boolean hasDownloadUri(String uri) {
        boolean hasUri = false;

        DownloadProviderClient downloadManager = getDownloadManager();
        DownloadQuery query = new DownloadQuery();
        Cursor cursor = null;

        try {
            cursor = downloadManager.query(query);
            while (cursor.moveToNext()) {
                String curUrl = cursor.getString(cursor.getColumnIndexOrThrow("uri"));
                if (curUrl.equals(uri)) {
                    hasUri = true;
                    break;
                }
            }

        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return hasUri;
    }

    /**
     * Scans all download rows and parses each non-empty download_extra to compare its attachment
     * id, the key enqueueApkDownload writes. An empty attachId, no match or any exception gives
     * false.
     */
    public static boolean hasAttachmentDownloadRecord(String attachId) {
        boolean hasRecord = false;

        if (!TextUtils.isEmpty(attachId)) {
            DownloadProviderClient downloadManager = getDownloadManager();
            DownloadQuery query = new DownloadQuery();
            Cursor cursor = null;

            try {
                for (cursor = downloadManager.query(query); cursor != null && cursor.moveToNext(); ) {
                    String extra = cursor.getString(cursor.getColumnIndexOrThrow("download_extra"));
                    Log.i("DownloadHelper", "isAttachmentDownloadRecordExist() extra:" + extra);
                    if (!TextUtils.isEmpty(extra)) {
                        DownloadExtras downloadExtras = DownloadExtras.parse(extra);
                        if (attachId.equals(downloadExtras.getString("intent.extra.ATTACHMENT_ID"))) {
                            // The finally block still closes the cursor on this early return.
                            return true;
                        }
                    }
                }

            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return hasRecord;
    }

    /**
     * Writes the id into the market package row with this apk_id and returns the number of rows
     * updated. An empty apkId updates nothing and returns 0.
     */
    public static int bindDownloadIdToApk(String apkId, long downloadId) {
        int updateCount = 0;
        if (!TextUtils.isEmpty(apkId)) {
            ContentResolver contentResolver = IPlayApplication.getApplication().getContentResolver();
            ContentValues values = new ContentValues();
            values.put("download_id", downloadId);
            updateCount = contentResolver.update(MarketPackageColumns.CONTENT_URI, values,
                    "apk_id=?", new String[]{apkId});
        }
        return updateCount;
    }

    /**
     * Returns how many game resource rows with this rid now hold the id, and
     * downloadResourceIfAbsent treats 0 as a failed bind.
     */
    public static int bindDownloadIdToResource(String resId, long downloadId) {
        ContentResolver contentResolver = IPlayApplication.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("download_id", downloadId);
        int affectedRows = contentResolver.update(GameResourceColumns.CONTENT_URI, values, "rid=?", new String[]{resId});

        return affectedRows;
    }

    /**
     * Reads download_id from the first resource row that matches resId. It returns -1 when no row
     * matches or the query throws SQLException, and it throws for an empty resId before any query
     * is made.
     */
    public static long getDownloadIdByResource(String resId) {
        long downloadId = -1;

        if (TextUtils.isEmpty(resId)) {
            throw new IllegalArgumentException("resId can not be empty");
        }

        ContentResolver contentResolver = IPlayApplication.getApplication().getContentResolver();
        String projection[] = {"download_id"};
        Cursor cursor = null;

        try {
            cursor = contentResolver.query(GameResourceColumns.CONTENT_URI, projection,
                    "rid=?", new String[]{resId}, null);

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                downloadId = cursor.getLong(cursor.getColumnIndex("download_id"));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return downloadId;
    }

    /**
     * Returns the file path from local_uri only for a row whose status is 8. It returns null for a
     * non-positive id, a missing row, any other status or an SQLException.
     */
    public static String getDownloadLocalPath(long downloadId) {
        String localPath = null;

        if (downloadId > 0) {
            DownloadQuery query = new DownloadQuery();
            query.setFilterById(downloadId);
            Cursor cursor = null;
            try {
                cursor = getDownloadManager().query(query);
                if (cursor != null && cursor.moveToNext()) {
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    String uri = cursor.getString(cursor.getColumnIndexOrThrow("local_uri"));

                    if (status == 8) {
                        Uri fileUri = Uri.parse(uri);
                        localPath = fileUri.getPath();
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return localPath;
    }

    /**
     * Reverse lookup in the market package table that returns the game_id of the first row whose
     * download_id equals this id, or null if there is none.
     */
    public static String getGameIdByDownloadId(long downloadId) {
        String extraGameId = null;
        Cursor cursor = null;
        String projection[] = {"game_id"};
        ContentResolver contentResolver = IPlayApplication.getApplication().getContentResolver();
        try {
            cursor = contentResolver.query(MarketPackageColumns.CONTENT_URI, projection,
                    "download_id=?", new String[]{String.valueOf(downloadId)},
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                extraGameId = cursor.getString(cursor.getColumnIndex("game_id"));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return extraGameId;
    }

    /**
     * Returns the apk_id of the first market package row for this game id, or null. With
     * getGameIdByDownloadId it leads from a download id to the apk id that bindDownloadIdToApk
     * expects.
     */
    public static String getApkIdByGameId(String extraGameId) {
        String apkId = null;
        Cursor cursor = null;
        String[] projection = {"apk_id"};
        ContentResolver contentResolver = IPlayApplication.getApplication().getContentResolver();

        try {
            cursor = contentResolver.query(MarketPackageColumns.CONTENT_URI, projection,
                    "game_id=?", new String[]{extraGameId},
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                apkId = cursor.getString(cursor.getColumnIndex("apk_id"));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return apkId;
    }

    /**
     * getLaunchIntentForPackage returns null for a package with no launcher entry. The exception
     * that follows is caught and printed, so nothing starts.
     */
    public static void launchPackage(String pkgName) {
        Application application = IPlayApplication.getApplication();

        try {
            PackageManager pm = application.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(pkgName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the downloads table directly on its _data column, so filePath must match the stored
     * path exactly. It returns null when no row matches, and any exception is printed with null
     * returned.
     */
    public static DownloadExtras getDownloadExtrasByPath(String filePath) {
        DownloadExtras downloadExtras = null;

        Cursor cursor = null;
        ContentResolver resolver = IPlayApplication.getApplication().getContentResolver();
        String[] projection = {"_data", "download_extra"};
        try {
            cursor = resolver.query(DownloadsContract.CONTENT_URI, projection,
                    "_data=?", new String[]{filePath}, null);

            if (cursor != null && cursor.moveToNext()) {
                String extrasStr = cursor.getString(cursor.getColumnIndex("download_extra"));
                downloadExtras = DownloadExtras.parse(extrasStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return downloadExtras;
    }

    /**
     * Walks every row the id filter returns and keeps the extras of the last row with a non-empty
     * string, since empty rows do not reset an earlier result. It returns null when there are none
     * or on any exception.
     */
    public static DownloadExtras getDownloadExtrasById(long downloadId) {
        DownloadExtras downloadExtras = null;

        DownloadProviderClient downloadManager = getDownloadManager();
        DownloadQuery query = new DownloadQuery();
        query.setFilterById(downloadId);
        Cursor cursor = null;

        try {
            cursor = downloadManager.query(query);
            while (cursor != null && cursor.moveToNext()) {
                String extrasStr = cursor.getString(cursor.getColumnIndexOrThrow("download_extra"));
                if (!TextUtils.isEmpty(extrasStr)) {
                    downloadExtras = DownloadExtras.parse(extrasStr);
                }
            }

        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return downloadExtras;
    }

    /**
     * Read-modify-write of the stored extra string. The extras for the path are loaded, or a new
     * set is used if none exist, then extraKey and filePath are set and the whole string is
     * written back. It returns the rows updated, which is 0 when no download has this _data path
     * even though a new set was built.
     */
    public static int updateDownloadExtra(String filePath, String extraKey, int extraValue) {
        ContentResolver contentResolver = IPlayApplication.getApplication().getContentResolver();
        DownloadExtras downloadExtras = getDownloadExtrasByPath(filePath);

        if (downloadExtras == null) {
            downloadExtras = new DownloadExtras();
        }

        downloadExtras.putInt(extraKey, extraValue);
        downloadExtras.putString("filePath", filePath);

        ContentValues values = new ContentValues(1);
        values.put("download_extra", downloadExtras.toExtraString());
        return contentResolver.update(DownloadsContract.CONTENT_URI, values,
                "_data=?", new String[]{filePath});
    }

    /**
     * The count is queried on the calling thread. Sent as an ordinary broadcast, since its
     * receivers register with Context.registerReceiver.
     */
    public static void broadcastDownloadingCount() {
        Application app = IPlayApplication.getApplication();
        Intent intent = new Intent("com.lantevik.download.intent.action.EXTCUTING_DOWNLOAD");
        int executintTaskCount = countDownloadingTasks();
        intent.putExtra("count", executintTaskCount);
        app.sendBroadcast(intent);
    }

    /**
     * Counts the rows returned for status filter 23 by stepping through the cursor, and gives 0 on
     * any exception, including a null cursor.
     */
    public static int countDownloadingTasks() {
        Cursor cursor = null;
        int count = 0;
        try {
            DownloadQuery query = new DownloadQuery();
            query.setFilterByStatus(23);
            DownloadProviderClient manager = DownloadHelper.getDownloadManager();
            cursor = manager.query(query);
            while (cursor.moveToNext()){
                ++count;
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Appends each parameter with an ampersand, so downloadUrl should already carry a query
     * string. mac is added only when SystemInfo returns an address, rcc only when it is absent,
     * fromtype only when positive, and frominfo URL-encoded as UTF-8. For example, d?id=5 with no
     * mac, channel c, fromType 3 and frominfo "a b" becomes d?id=5&rcc=c&fromtype=3&frominfo=a+b.
     */
    public static String buildDownloadUrl(String downloadUrl, DownloadExtras extras) {
        int fromType = extras.getInt("extra_fromtype");
        String frominfo = extras.getString("extra_frominfo");
        Application app = IPlayApplication.getApplication();
        String deviceId = SystemInfo.getWifiMacAddress(app);
        if (!TextUtils.isEmpty(deviceId)) {
            downloadUrl = downloadUrl + "&mac=" + deviceId;
        }
        if (!downloadUrl.contains("&rcc=")) {
            downloadUrl = downloadUrl + "&rcc=" + IPlayApplication.channel;
        }
        if (fromType > 0) {
            downloadUrl = downloadUrl + "&fromtype=" + fromType;
        }
        if (!TextUtils.isEmpty(frominfo)) {
            try {
                downloadUrl = downloadUrl + "&frominfo=" + URLEncoder.encode(frominfo, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return downloadUrl;
    }

}
