package com.lantevik.download.providers.downloads;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.v4.database.DatabaseUtilsCompat;

import java.io.File;

/**
 * Keeps every download in the downloads table. A row that becomes pending (190) is handed to
 * DownloadCore, and a deleted row takes its file with it.
 */
public class DownloadProvider extends ContentProvider {
    private static final UriMatcher uriMatcher;
    private static final int TYPE_LIST = 1;
    private static final int TYPE_ITEM = 2;
    private DatabaseHelper dbHelper;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(DownloadsContract.AUTHORITY, "all_downloads", TYPE_LIST);
        uriMatcher.addURI(DownloadsContract.AUTHORITY, "all_downloads/#", TYPE_ITEM);
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(getContext());
        DownloadCore core = DownloadCore.init(getContext());
        // Downloads that were running when the process ended start again.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DownloadsContract.COLUMN_STATUS, DownloadsContract.STATUS_PENDING);
        db.update(DownloadsContract.TABLE, values, "status = 192", null);
        Cursor cursor = db.query(DownloadsContract.TABLE, new String[]{"_id"}, "status = 190", null, null, null, null);
        while (cursor.moveToNext()) {
            core.onStatusChanged(cursor.getLong(0), DownloadsContract.STATUS_PENDING);
        }
        cursor.close();
        return true;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case TYPE_LIST:
                return "vnd.android.cursor.dir/download";
            case TYPE_ITEM:
                return "vnd.android.cursor.item/download";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(DownloadsContract.TABLE);
        if (uriMatcher.match(uri) == TYPE_ITEM) {
            selection = DatabaseUtilsCompat.concatenateWhere("_id = ?", selection);
            selectionArgs = withId(uri.getLastPathSegment(), selectionArgs);
        } else if (uriMatcher.match(uri) != TYPE_LIST) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        Cursor c = qb.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        if (c != null) {
            c.setNotificationUri(getContext().getContentResolver(), DownloadsContract.CONTENT_URI);
        }
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uriMatcher.match(uri) != TYPE_LIST) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        values = new ContentValues(values);
        if (!values.containsKey(DownloadsContract.COLUMN_STATUS)) {
            values.put(DownloadsContract.COLUMN_STATUS, DownloadsContract.STATUS_PENDING);
        }
        values.put(DownloadsContract.COLUMN_LAST_MODIFICATION, System.currentTimeMillis());
        long rowId = dbHelper.getWritableDatabase().insert(DownloadsContract.TABLE, null, values);
        if (rowId < 0) {
            throw new SQLException("Failed to insert row into " + uri);
        }
        getContext().getContentResolver().notifyChange(DownloadsContract.CONTENT_URI, null);
        DownloadCore.getInstance(getContext()).onStatusChanged(rowId, values.getAsInteger(DownloadsContract.COLUMN_STATUS));
        return ContentUris.withAppendedId(DownloadsContract.CONTENT_URI, rowId);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        long id = -1;
        if (uriMatcher.match(uri) == TYPE_ITEM) {
            id = ContentUris.parseId(uri);
            selection = DatabaseUtilsCompat.concatenateWhere("_id = ?", selection);
            selectionArgs = withId(String.valueOf(id), selectionArgs);
        } else if (uriMatcher.match(uri) != TYPE_LIST) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        int count = dbHelper.getWritableDatabase().update(DownloadsContract.TABLE, values, selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(DownloadsContract.CONTENT_URI, null);
            if (id > 0 && values.containsKey(DownloadsContract.COLUMN_STATUS)) {
                DownloadCore.getInstance(getContext()).onStatusChanged(id, values.getAsInteger(DownloadsContract.COLUMN_STATUS));
            }
        }
        return count;
    }

    /** Deletes the rows and their files; a running transfer of a deleted row stops. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (uriMatcher.match(uri) == TYPE_ITEM) {
            selection = DatabaseUtilsCompat.concatenateWhere("_id = ?", selection);
            selectionArgs = withId(uri.getLastPathSegment(), selectionArgs);
        } else if (uriMatcher.match(uri) != TYPE_LIST) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query(DownloadsContract.TABLE, new String[]{"_id", "_data"}, selection, selectionArgs, null, null, null);
        while (cursor.moveToNext()) {
            if (cursor.getString(1) != null) {
                new File(cursor.getString(1)).delete();
            }
            DownloadCore.getInstance(getContext()).onDeleted(cursor.getLong(0));
        }
        cursor.close();
        int count = db.delete(DownloadsContract.TABLE, selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(DownloadsContract.CONTENT_URI, null);
        }
        return count;
    }

    /** The row id first, for a selection made with concatenateWhere("_id = ?", selection). */
    private static String[] withId(String id, String[] selectionArgs) {
        return selectionArgs == null ? new String[]{id} : DatabaseUtilsCompat.appendSelectionArgs(new String[]{id}, selectionArgs);
    }

    static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, "downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE downloads ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "uri TEXT,"
                    + "_data TEXT,"
                    + "title TEXT,"
                    + "mimetype TEXT,"
                    + "status INTEGER,"
                    + "total_bytes INTEGER NOT NULL DEFAULT -1,"
                    + "current_bytes INTEGER NOT NULL DEFAULT 0,"
                    + "lastmod INTEGER,"
                    + "allowed_network_types INTEGER NOT NULL DEFAULT -1,"
                    + "visibility INTEGER,"
                    + "headers TEXT,"
                    + "notificationpackage TEXT,"
                    + "download_extra TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
