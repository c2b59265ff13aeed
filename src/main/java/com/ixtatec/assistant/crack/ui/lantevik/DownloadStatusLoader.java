/*
 * Builds a map from resource id (rid) to the current state of that resource's download. It first
 * reads game-resource rows with download_id > 0 to pair each rid with its download id. It then
 * queries the download manager for those ids and copies status, sizes and file name onto the
 * matching task. loadInBackground runs this off the main thread, and both cursors are closed in
 * finally on every path.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.Context;
import android.database.Cursor;

import com.lantevik.download.providers.downloads.DownloadQuery;
import com.ixtatec.assistant.crack.provider.resource.GameResourceColumns;
import com.ixtatec.assistant.crack.ui.market.download.ContentLoader;
import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;
import com.ixtatec.assistant.crack.ui.market.download.DownloadTaskInfo;

import java.util.HashMap;
import java.util.Map;

class DownloadStatusLoader extends ContentLoader<Map<String, DownloadTaskInfo>> {

    public DownloadStatusLoader(Context context) {
        super(context);
    }

    /**
     * Returns an empty map when no resource has a download task. If an exception occurs it returns
     * whatever entries were added before it.
     */
    public Map<String, DownloadTaskInfo> query() {
        Cursor c1 = null, c2 = null;
        Map<String, DownloadTaskInfo> ret = new HashMap<String, DownloadTaskInfo>();
        // Keyed by download id so rows from the download manager can be matched back to their
        // resource. A repeated download_id keeps the last rid read.
        Map<Long, DownloadTaskInfo> taskMap = new HashMap<Long, DownloadTaskInfo>();
        try {
            // resources that already have a download task
            c1 = getContext().getContentResolver().query(GameResourceColumns.CONTENT_URI, null,
                    "download_id > ?",
                    new String[] {
                        "0"
                    }, null);
            // The array is sized from the cursor count and filled in cursor order, one id per
            // resource row.
            long[] ids = new long[c1.getCount()];
            int i = 0;
            while (c1.moveToNext()) {
                long downloadId = c1.getLong(c1.getColumnIndex("download_id"));
                String appId = c1.getString(c1.getColumnIndex("rid"));
                DownloadTaskInfo taskInfo = new DownloadTaskInfo();
                taskInfo.setAppId(appId);
                taskInfo.setDownloadId(downloadId);
                ids[i++] = downloadId;
                taskMap.put(downloadId, taskInfo);
            }

            // With no tasks there is nothing to look up, so the download-manager query is skipped.
            if (ids.length <= 0) return ret;
            DownloadQuery query = new DownloadQuery();
            query.setFilterById(ids);
            c2 = DownloadHelper.getDownloadManager().query(query);
            while (c2.moveToNext()) {
                long downloadId = c2.getLong(c2.getColumnIndex("_id"));
                DownloadTaskInfo taskInfo = taskMap.get(downloadId);
                taskInfo.setStatus(c2.getInt(c2.getColumnIndex("status")));
                taskInfo.setTotalBytes(c2.getLong(c2
                        .getColumnIndex("total_size")));
                taskInfo.setCurrentBytes(c2.getLong(c2
                        .getColumnIndex("bytes_so_far")));
                taskInfo.setSpeed(c2.getLong(c2
                        .getColumnIndex("last_modified_timestamp")));
                taskInfo.setName(c2.getString(c2
                        .getColumnIndex("local_filename")));
                // Keyed by appId (rid), so a download id the download manager no longer returns
                // leaves its resource out of the result. If two tasks share a rid, the later one
                // wins.
                ret.put(taskInfo.getAppId(), taskInfo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c1 != null)
                c1.close();
            if (c2 != null)
                c2.close();
        }
        return ret;
    }

    @Override
    public Map<String, DownloadTaskInfo> loadInBackground() {
        return query();
    }
}
