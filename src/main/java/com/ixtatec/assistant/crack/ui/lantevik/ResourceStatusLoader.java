/*
 * Looks up a resource's download in the background. It queries the resource row by its rid and
 * reads its download_id. If that id is positive, it queries the download manager for it and fills
 * a DownloadStatus. It returns null when no resource row exists, the id is 0 or less, or the
 * download manager has no row, and ResourceStatusLoaderCallbacks then keeps its previous status.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.lantevik.download.providers.downloads.DownloadQuery;
import com.ixtatec.assistant.crack.provider.resource.GameResourceColumns;
import com.ixtatec.assistant.crack.ui.market.download.ContentLoader;
import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;

public class ResourceStatusLoader extends ContentLoader {
    private long resId;

    @Override
    public Object loadInBackground() {
        return registerObserver();
    }

    public ResourceStatusLoader(Context context, long resId) {
        super(context);
        this.resId = resId;
    }

    public DownloadStatus registerObserver() {
        ContentResolver cr = getContext().getContentResolver();
        // The row URI is CONTENT_URI_RID with resId appended as its last path segment.
        Uri itemUri = ContentUris.withAppendedId(GameResourceColumns.CONTENT_URI_RID, resId);
        Cursor cursor = cr.query(itemUri, null, null, null, null);

        // Both cursors are closed on every return path; the early return closes them before
        // handing back the filled status.
        if (cursor.moveToFirst()) {
            long downloadId = cursor.getLong(cursor.getColumnIndex("download_id"));
            if (downloadId > 0) {
                DownloadStatus status = new DownloadStatus();
                DownloadQuery query = new DownloadQuery();
                query.setFilterById(downloadId);
                Cursor data = DownloadHelper.getDownloadManager().query(query);
                if (data.moveToFirst()) {
                    status.downloadId = downloadId;
                    // Copies status, total_size and bytes_so_far from the first matching row;
                    // applyActionState computes its progress from these values.
                    status.status = data.getInt(data.getColumnIndex("status"));
                    status.totalSize = data.getLong(data.getColumnIndex("total_size"));
                    status.bytesSoFar = data.getLong(data.getColumnIndex("bytes_so_far"));
                    data.close();
                    cursor.close();
                    return status;
                }
                data.close();
            }
        }
        cursor.close();
        return null;
    }
}
