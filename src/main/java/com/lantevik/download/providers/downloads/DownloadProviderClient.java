package com.lantevik.download.providers.downloads;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's side of the download provider, shaped like the platform's DownloadManager: enqueue,
 * remove, query with translated columns and statuses, and pause/resume/restart/start. Every call
 * goes through the provider, which hands pending downloads to DownloadCore.
 */
public class DownloadProviderClient {
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_LOCAL_URI = "local_uri";
    public static final String COLUMN_LOCAL_FILENAME = "local_filename";
    public static final String COLUMN_TOTAL_SIZE_BYTES = "total_size";
    public static final String COLUMN_BYTES_DOWNLOADED_SO_FAR = "bytes_so_far";
    public static final String COLUMN_LAST_MODIFIED_TIMESTAMP = "last_modified_timestamp";
    public static final String COLUMN_DOWNLOAD_EXTRA = "download_extra";

    /** The raw columns under the names the callers read; status and local_uri are translated. */
    private static final String[] PROJECTION = new String[]{
            COLUMN_ID,
            COLUMN_TITLE,
            COLUMN_URI,
            COLUMN_STATUS,
            "_data AS " + COLUMN_LOCAL_URI,
            "_data AS " + COLUMN_LOCAL_FILENAME,
            "total_bytes AS " + COLUMN_TOTAL_SIZE_BYTES,
            "current_bytes AS " + COLUMN_BYTES_DOWNLOADED_SO_FAR,
            "lastmod AS " + COLUMN_LAST_MODIFIED_TIMESTAMP,
            COLUMN_DOWNLOAD_EXTRA,
    };

    private final ContentResolver resolver;
    private final String packageName;

    public DownloadProviderClient(ContentResolver resolver, String packageName) {
        this.resolver = resolver;
        this.packageName = packageName;
    }

    /** Returns the id of the new download, which starts as soon as its network allows. */
    public long enqueue(DownloadRequest request) {
        Uri downloadUri = resolver.insert(DownloadsContract.CONTENT_URI, request.toContentValues(packageName));
        return ContentUris.parseId(downloadUri);
    }

    /** Stops the downloads and deletes them with their files; returns the number removed. */
    public int remove(long... ids) {
        List<String> marks = new ArrayList<String>();
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            marks.add("?");
            args[i] = String.valueOf(ids[i]);
        }
        return resolver.delete(DownloadsContract.CONTENT_URI, "_id IN (" + TextUtils.join(",", marks) + ")", args);
    }

    public Cursor query(DownloadQuery query) {
        Cursor cursor = query.runQuery(resolver, PROJECTION, DownloadsContract.CONTENT_URI);
        return cursor == null ? null : new CursorTranslator(cursor);
    }

    /** A pending, running or waiting download stops where it is. */
    public void pauseDownload(long id) {
        setStatus(id, DownloadsContract.STATUS_PAUSED_BY_APP, "status IN (190, 192, 194, 195, 196)");
    }

    /** A paused or waiting download goes on from the bytes it has. */
    public void resumeDownload(long id) {
        setStatus(id, DownloadsContract.STATUS_PENDING, "status IN (193, 194, 195, 196)");
    }

    /** Any download that isn't running or done goes on from the bytes it has. */
    public void startDownload(long id) {
        setStatus(id, DownloadsContract.STATUS_PENDING, "status NOT IN (192, 200)");
    }

    /** The download starts again from its first byte. */
    public void restartDownload(long id) {
        ContentValues values = new ContentValues();
        values.put(DownloadsContract.COLUMN_CURRENT_BYTES, 0);
        values.put(DownloadsContract.COLUMN_TOTAL_BYTES, -1);
        values.put(DownloadsContract.COLUMN_STATUS, DownloadsContract.STATUS_PENDING);
        resolver.update(ContentUris.withAppendedId(DownloadsContract.CONTENT_URI, id), values, null, null);
    }

    private void setStatus(long id, int status, String selection) {
        ContentValues values = new ContentValues();
        values.put(DownloadsContract.COLUMN_STATUS, status);
        resolver.update(ContentUris.withAppendedId(DownloadsContract.CONTENT_URI, id), values, selection, null);
    }

    /** The platform's status codes: 190 pending, 192 running, 193-196 paused, 200 done, the rest failed. */
    static int translateStatus(int status) {
        switch (status) {
            case DownloadsContract.STATUS_PENDING:
                return STATUS_PENDING;
            case DownloadsContract.STATUS_RUNNING:
                return STATUS_RUNNING;
            case DownloadsContract.STATUS_PAUSED_BY_APP:
            case DownloadsContract.STATUS_WAITING_TO_RETRY:
            case DownloadsContract.STATUS_WAITING_FOR_NETWORK:
            case DownloadsContract.STATUS_QUEUED_FOR_WIFI:
                return STATUS_PAUSED;
            case DownloadsContract.STATUS_SUCCESS:
                return STATUS_SUCCESSFUL;
            default:
                return STATUS_FAILED;
        }
    }

    /** Gives the translated status, and local_uri as a file:// uri of the saved file. */
    static class CursorTranslator extends CursorWrapper {
        CursorTranslator(Cursor cursor) {
            super(cursor);
        }

        @Override
        public int getInt(int columnIndex) {
            return (int) getLong(columnIndex);
        }

        @Override
        public long getLong(int columnIndex) {
            if (getColumnName(columnIndex).equals(COLUMN_STATUS)) {
                return translateStatus(super.getInt(columnIndex));
            }
            return super.getLong(columnIndex);
        }

        @Override
        public String getString(int columnIndex) {
            if (getColumnName(columnIndex).equals(COLUMN_LOCAL_URI)) {
                String path = super.getString(columnIndex);
                return path == null ? null : Uri.fromFile(new File(path)).toString();
            }
            if (getColumnName(columnIndex).equals(COLUMN_STATUS)) {
                return Long.toString(getLong(columnIndex));
            }
            return super.getString(columnIndex);
        }
    }
}
