/*
 * Helpers for downloadable game resources. One maps an action code to starting, pausing, resuming
 * or restarting a download through DownloadHelper. The other two look up resource rows by id
 * through the content provider and join their names, and one of them also queues downloads.
 * Exceptions are printed and swallowed, so callers see only a toast or a partial result.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixtatec.assistant.crack.provider.resource.GameResourceColumns;
import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;
import com.ixtatec.assistant.crack.ui.market.download.DownloadTaskInfo;

import java.util.List;

public class ResourceDownloadUtils {

    /**
     * actionType 0 starts a download when the item has a URL and otherwise shows a toast. Codes 1,
     * 2 and 3 pause, resume or restart the task. Each acts only when the task exists and its
     * current status is running, paused or failed. Other codes do nothing.
     */
    public static void performDownloadAction(Context context, int actionType, ResourceItem resourceItem, DownloadTaskInfo downloadTaskInfo) {
        switch (actionType) {
            case 0: {
                try {
                    String downloadUrl = resourceItem.getResourceInfo().getDownloadUrl();
                    if (!TextUtils.isEmpty(downloadUrl)) {
                        DownloadHelper.downloadResourceIfAbsent(downloadUrl, resourceItem.getTitle(), String.valueOf(resourceItem.getResourceId()));
                    } else {
                        // The toast text means "download failed".
                        Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                try {
                    // Checking the live status first means a tap on a task that has already
                    // changed state is ignored rather than sent to the manager.
                    if (downloadTaskInfo != null
                            && DownloadHelper.queryDownloadStatus(downloadTaskInfo.getDownloadId()) == DownloadManager.STATUS_RUNNING) {
                        DownloadHelper.getDownloadManager().pauseDownload(downloadTaskInfo.getDownloadId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                try {
                    if (downloadTaskInfo != null && DownloadHelper.queryDownloadStatus(downloadTaskInfo.getDownloadId()) == DownloadManager.STATUS_PAUSED) {
                        DownloadHelper.getDownloadManager().resumeDownload(downloadTaskInfo.getDownloadId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                try {
                    if (downloadTaskInfo != null
                            && DownloadHelper.queryDownloadStatus(downloadTaskInfo.getDownloadId()) == DownloadManager.STATUS_FAILED) {
                        DownloadHelper.getDownloadManager().restartDownload(downloadTaskInfo.getDownloadId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Queries CONTENT_URI_RID with each id appended and adds the name of every matching row
     * followed by ":". Names A and B give "A:B:". Ids with no rows add nothing, and an empty list
     * returns "". An exception stops the loop but still returns the names gathered so far.
     */
    public static String getResourceNames(Context context, List<Long> resourceIds) {
        Cursor cursor = null;
        StringBuilder result = new StringBuilder();

        try {
            for (long resourceId : resourceIds) {
                ContentResolver cr = context.getContentResolver();
                Uri uri = GameResourceColumns.CONTENT_URI_RID;
                uri = Uri.withAppendedPath(uri, String.valueOf(resourceId));
                cursor = cr.query(uri, null, null, null, null);

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        ResourceItem item = new ResourceItem(cursor);
                        result.append(item.getName()).append(":");
                    }
                    // Closed on every pass because the cursor variable is reassigned for the next
                    // id. The finally block can only reach the last one.
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result.toString();
    }

    /**
     * Same lookup as getResourceNames, but it also queues a download for each row with a non-empty
     * URL. Rows without a URL are still named.
     */
    public static String getResourceNamesAndDownload(Context context, List<Long> resourceIds) {
        Cursor cursor = null;

        StringBuilder result = new StringBuilder();

        try {

            for (long resourceId : resourceIds) {
                ContentResolver cr = context.getContentResolver();
                Uri uri = GameResourceColumns.CONTENT_URI_RID;
                uri = Uri.withAppendedPath(uri, String.valueOf(resourceId));
                cursor = cr.query(uri, null, null, null, null);

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        ResourceItem item = new ResourceItem(cursor);
                        result.append(item.getName()).append(":");

                        String downloadUrl = item.getResourceInfo().getDownloadUrl();
                        if (!TextUtils.isEmpty(downloadUrl)) {
                            // Queued inside the row loop, so a later exception keeps any downloads
                            // already started.
                            DownloadHelper.downloadResourceIfAbsent(downloadUrl, item.getTitle(), String.valueOf(item.getResourceId()));
                        }
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result.toString();
    }
}
