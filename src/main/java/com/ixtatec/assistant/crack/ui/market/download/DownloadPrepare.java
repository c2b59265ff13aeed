/*
 * Looks up a game's package row, checks it against the device, and then starts the download, asks
 * the user first, or opens a download page. Every method shares static fields that startDownload
 * fills, so startDownload must run before prepareDownload or either dialog, and a later request
 * replaces the state of an earlier one. Compatibility code 0 downloads at once and 2 shows the
 * incompatibility dialog. Any other code shows a confirm dialog whose accept button downloads on 1
 * and otherwise falls through to the incompatibility dialog. Type 1 downloads are started and
 * tracked here; other types open a page and fetch missing resources.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.lantevik.download.providers.downloads.DownloadExtras;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.provider.resource.GameResourceColumns;
import com.ixtatec.assistant.crack.provider.resource.GamePackageItem;
import com.ixtatec.assistant.crack.provider.resource.MarketPackageColumns;
import com.ixtatec.assistant.crack.service.DownloadTaskManager;
import com.ixtatec.assistant.crack.service.PageRouter;
import com.ixtatec.assistant.crack.ui.market.detail.ResourceDownloadUtils;
import com.ixtatec.assistant.crack.util.DeviceUtils;
import com.ixtatec.assistant.crack.util.UIHelper;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.ixtatec.assistant.plugin.entity.DownloadLinks;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DownloadPrepare {

    /**
     * Each startDownload overwrites context, referrer, source and listener, and each matching row
     * overwrites currentResource, so the dialog listeners act on the latest request.
     */
    private static Context context;
    private static String referrer;
    private static int downloadSource;
    private static DownloadResultListener listener;
    /**
     * Optional progress receiver; launchDownload reports to it only when it isn't null.
     */
    private static DownloadProgressListener callback;
    private static GamePackageItem currentResource;

    /**
     * Records the caller's state, then queries the package row by game id appended to the URI
     * path. If the cursor is null or no row has a matching game_id, nothing runs and the listener
     * isn't told.
     */
    public static void startDownload(Context context, String gameId, int downloadSource, String referreer, DownloadResultListener listener) {
        DownloadPrepare.context = context;
        DownloadPrepare.referrer = referreer;
        DownloadPrepare.downloadSource = downloadSource;
        DownloadPrepare.listener = listener;

        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = MarketPackageColumns.CONTENT_URI_GAME_ID;
        uri = Uri.withAppendedPath(uri, gameId);
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String returnedGameId = cursor.getString(cursor.getColumnIndex("game_id"));
                // Rows are re-checked against the requested id; every matching row starts its own
                // flow and replaces currentResource.
                if (returnedGameId.equals(gameId)) {
                    currentResource = new GamePackageItem(cursor);
                    List validRooms = currentResource.getDetail().getCompatibilityList();
                    // The device check turns the compatibility info and valid list into a code: 0
                    // downloads at once, 2 shows only the incompatibility dialog, and any other
                    // value, such as 1, shows the confirm dialog first.
                    int compatibilityCode = DeviceUtils.checkCompatibility(currentResource.getDetail().getCompatibilityInfo(), validRooms);
                    if (compatibilityCode == 0) {
                        prepareDownload();
                    } else if (compatibilityCode == 2) {
                        showIncompatibleDialog();
                    } else {
                        showConfirmDialog(compatibilityCode, new IncompatibleCallback());
                    }
                }
            }
            // The dialogs shown inside the loop don't block, so every matching row is handled
            // before the user answers any of them.
            cursor.close();
        }
    }

    /**
     * Builds the download extras from currentResource and the stored referrer and source, then
     * picks the route by download type. It is called directly for code 0 and later from the dialog
     * listeners, so startDownload must already have set currentResource and context.
     */
    static void prepareDownload() {
        DownloadInfoBuilder downloadInfoBuilder;
        String downloadUrl = currentResource.getDetail().getDownloadUrl();
        // An empty URL, or one for which DownloadHelper.hasDownloadUri is true, returns without a
        // download and without calling the listener.
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        if (DownloadHelper.hasDownloadUri(downloadUrl)) {
            return;
        }
        downloadInfoBuilder = new DownloadInfoBuilder()
                .setTitle(currentResource.getDetailKey())
                .setIconUrl(currentResource.getDetail().getIconUrl())
                .setApkId(currentResource.getApkId())
                .setDownloadUrl(currentResource.getDetail().getDownloadUrl())
                .setFromType(downloadSource)
                .setFromInfo(referrer)
                .setGameId(currentResource.getDetail().getGameId())
                .setPackageName(currentResource.getPackageName());

        // Resource names are looked up from the detail's resource ids and carried in the extras
        // alongside the package fields.
        String resourceNames = ResourceDownloadUtils.getResourceNames(context, currentResource.getDetail().getResourceIds());
        downloadInfoBuilder.setResourceNames(resourceNames);

        // Type 1 is downloaded and tracked by this class; every other type goes to
        // openDownloadPage with the raw URL and the same extras.
        if (currentResource.getDetail().getDownloadType() == 1) {
            launchDownload(downloadInfoBuilder.build());
        } else {
            openDownloadPage(currentResource.getDetail().getDownloadType(), downloadUrl, downloadInfoBuilder.build());
        }
    }

    /**
     * Starts the tracked download, saves a record for it, and binds the download id to the apk id.
     * Success is true only when that binding returns a count above 0. The result goes to the
     * listener and to the progress callback, each only if set.
     */
    private static void launchDownload(DownloadExtras downloadInfo) {
        boolean success = false;
        String apkId = downloadInfo.getString("intent.extra.APK_ID");
        // The apk id comes from the extras set in prepareDownload; without it the method throws
        // before any download starts.
        if (TextUtils.isEmpty(apkId)) {
            throw new IllegalArgumentException("download package apkid can not be null");
        }
        String downloadUrl = currentResource.getDetail().getDownloadUrl();
        int downloadType = currentResource.getDetail().getDownloadType();
        long downloadId = DownloadHelper.startTrackedDownload(downloadUrl, downloadType, downloadInfo);

        // The record is saved with status 2 before the id is checked, so it is written whatever id
        // startTrackedDownload returned.
        GameDownloadInfo info = new GameDownloadInfo();
        info.setGameId(currentResource.getGameId());
        info.setGameName(currentResource.getDetailKey());
        info.setFileName(DownloadHelper.getDownloadLocalPath(downloadId));
        info.setDownloadId(downloadId);
        info.setDownloadType(currentResource.getDetail().getDownloadType());
        info.setDownloadStatus(2);
        info.setIconUrl(currentResource.getDetail().getIconUrl());
        // A package has no link lists; the record needs them (empty) to be saved.
        info.setDownloadLinks(new DownloadLinks(new JSONObject()));
        DownloadRepository downloadRepository = DownloadRepository.getInstance(context);
        downloadRepository.saveDownload(info);

        // An id of 0 or below skips both binding and removal, leaving success false.
        if (downloadId > 0) {
            String portalId = downloadInfo.getString("intent.extra.APK_ID");
            if (!TextUtils.isEmpty(portalId)) {
                int count = 0;
                count = DownloadHelper.bindDownloadIdToApk(portalId, downloadId);
                // A bound download calls PageRouter.dispatch with 101 and sends an app-wide
                // broadcast carrying the game id and package name; an unbound one is removed from
                // the download manager.
                if (count > 0) {
                    success = true;
                    PageRouter.dispatch(context, 101, currentResource.getGameId(), currentResource.getPackageName());
                    Intent intent = new Intent("downloadjsinterface.download.started");
                    intent.putExtra("extra_gameid", currentResource.getGameId());
                    intent.putExtra("extra_pkgname", currentResource.getPackageName());
                    IPlayApplication.getApplication().sendBroadcast(intent);
                } else {
                    DownloadHelper.getDownloadManager().remove(new long[]{downloadId});
                    Log.i("devlog", "DownloadPrepare 325->remove");
                }
            } else {
                throw new IllegalArgumentException("apkId can not be null");
            }
        }
        // Both receivers get the same success flag; the callback also gets the download id, even
        // when binding failed.
        if (listener != null) {
            listener.onResult(success);
        }
        if (callback != null) {
            callback.onProgress(success, downloadId);
        }
    }

    /**
     * Handles every download type other than 1. It logs event 55, opens the URL built from the raw
     * URL and extras, then fetches the resources that the local resource table lacks. The extras
     * are read by key strings that must match the keys DownloadInfoBuilder writes.
     */
    private static void openDownloadPage(int downloadType, String downloadUrl, DownloadExtras downloadExtras) {
        DownloadTaskManager.recordEvent(55);
        UIHelper.openUrlIntent(context, DownloadHelper.buildDownloadUrl(downloadUrl, downloadExtras),
                downloadExtras.getString("intent.extra_TITLE"), downloadExtras.getString("intent.extar.GAME_ID"),
                downloadExtras.getString("intent.extra.PACKAGE_ANME"));
        List<Long> downloadedRidList = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        List resourcesId = currentResource.getDetail().getResourceIds();
        // Every row's rid is read from the whole resource table, with no selection, to list the
        // resources already stored.
        Cursor cursor = contentResolver.query(GameResourceColumns.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long rid = cursor.getLong(cursor.getColumnIndex("rid"));
                downloadedRidList.add(rid);
            }
            cursor.close();
        }
        // Runs only when at least one required id equals no stored rid; for example, needing 4 and
        // 7 with only 4 stored triggers it, and an empty id list never does.
        if (!downloadedRidList.containsAll(resourcesId)) {
            ResourceDownloadUtils.getResourceNamesAndDownload(context, resourcesId);
        }
    }

    /**
     * Asks before downloading a resource that may not suit the device. Accept hands errCode and
     * the callback to ConfirmClickListener, and cancel only dismisses. The context is wrapped in
     * the Holo light dialog theme so the dialog's style doesn't depend on the caller's theme.
     */
    private static void showConfirmDialog(int errCode, DownloadCallback callback) {
        new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog))
                .setTitle(R.string.download_dialog_title)
                .setMessage(R.string.resource_maybe_incompatible_message)
                .setPositiveButton(R.string.download_anyway, new ConfirmClickListener(errCode, callback))
                .setNegativeButton(R.string.dialog_cancel, null).show();
    }

    /**
     * Stronger warning, shown for code 2 or after the confirm dialog is accepted with a code other
     * than 1; accepting downloads anyway through RetryClickListener.
     */
    static void showIncompatibleDialog() {
        new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog))
                .setTitle(R.string.download_dialog_title)
                .setMessage(R.string.resource_incompatible_message)
                .setPositiveButton(R.string.download_anyway, new RetryClickListener())
                .setNegativeButton(R.string.dialog_cancel, null).show();
    }
}
