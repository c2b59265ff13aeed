package com.lantevik.download.providers.downloads;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Which downloads DownloadProviderClient.query returns: all of them, those with the given ids,
 * and/or those whose translated status is in a mask of the STATUS_* flags of DownloadProviderClient.
 */
public class DownloadQuery {
    private long[] ids;
    private int statusFlags;

    public DownloadQuery setFilterById(long... ids) {
        this.ids = ids;
        return this;
    }

    public DownloadQuery setFilterByStatus(int flags) {
        this.statusFlags = flags;
        return this;
    }

    /** Newest change first. */
    Cursor runQuery(ContentResolver resolver, String[] projection, Uri baseUri) {
        List<String> selection = new ArrayList<String>();
        List<String> selectionArgs = new ArrayList<String>();
        if (ids != null) {
            List<String> marks = new ArrayList<String>();
            for (long id : ids) {
                marks.add("?");
                selectionArgs.add(String.valueOf(id));
            }
            selection.add("_id IN (" + TextUtils.join(",", marks) + ")");
        }
        if (statusFlags != 0) {
            List<String> parts = new ArrayList<String>();
            if ((statusFlags & DownloadProviderClient.STATUS_PENDING) != 0) {
                parts.add("status = 190");
            }
            if ((statusFlags & DownloadProviderClient.STATUS_RUNNING) != 0) {
                parts.add("status = 192");
            }
            if ((statusFlags & DownloadProviderClient.STATUS_PAUSED) != 0) {
                parts.add("status IN (193, 194, 195, 196)");
            }
            if ((statusFlags & DownloadProviderClient.STATUS_SUCCESSFUL) != 0) {
                parts.add("status = 200");
            }
            if ((statusFlags & DownloadProviderClient.STATUS_FAILED) != 0) {
                parts.add("status = 198 OR (status >= 400 AND status < 600)");
            }
            selection.add("(" + TextUtils.join(" OR ", parts) + ")");
        }
        return resolver.query(baseUri, projection, selection.isEmpty() ? null : TextUtils.join(" AND ", selection),
                selectionArgs.toArray(new String[selectionArgs.size()]), DownloadsContract.COLUMN_LAST_MODIFICATION + " DESC");
    }
}
