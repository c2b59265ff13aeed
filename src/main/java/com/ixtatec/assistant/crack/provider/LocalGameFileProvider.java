/*
 * Exposes the gamefile table of LocalGameFileDbHelper under the localgame authority, with the
 * 'file' path for the whole table and 'file/<id>' for a single row. Item URIs add an _id condition
 * in front of the caller's selection, and every operation then works on that one table. Insert
 * accepts only the table path and notifies the new row's URI, while delete notifies only when rows
 * were removed.
 */
package com.ixtatec.assistant.crack.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.v4.database.DatabaseUtilsCompat;

public class LocalGameFileProvider extends ContentProvider {
    /**
     * Table path; appending an id to it gives file/<id>, which matches as TYPE_LIST.
     */
    public final static Uri CONTENT_URI = Uri.parse("content://com.ixtatec.assistant.crack.localgame/file");

    private static final UriMatcher uriMatcher;
    private static final int TYPE_LIST = 1;
    private static final int TYPE_ITEM = 2;
    private LocalGameFileDbHelper dbHelper = null;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Codes follow the patterns, not their names: 'file' maps to TYPE_ITEM (whole table, dir
        // MIME type) and 'file/#' to TYPE_LIST (one row, item MIME type).
        uriMatcher.addURI("com.ixtatec.assistant.crack.localgame", "file", TYPE_ITEM);
        uriMatcher.addURI("com.ixtatec.assistant.crack.localgame", "file/#", TYPE_LIST);
    }

    @Override
    public boolean onCreate() {
        // The helper receives this provider as well as the context; databases are opened through
        // it on each call, not here.
        dbHelper = new LocalGameFileDbHelper(this, getContext());

        return true;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case TYPE_LIST:
                return "vnd.android.cursor.item/vnd.localgame.file";
            case TYPE_ITEM:
                return "vnd.android.cursor.dir/vnd.localgame.file";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
            case TYPE_LIST:
                // The id from the last segment goes in front of the caller's selection, so file/4
                // with 'a = ?' becomes '(_id = 4) AND (a = ?)' and the args are unchanged.
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                break;
            case TYPE_ITEM:
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        qb.setTables("gamefile");

        // Reads use the readable database; the null check only guards the notification
        // registration.
        Cursor c = qb.query(this.dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        if (c != null) {
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (values == null) {
            values = new ContentValues();
        }

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        switch(uriMatcher.match(uri)) {
            case TYPE_ITEM:
                // No defaults are added, so an empty value set makes SQLiteDatabase.insert fail
                // and return -1, which leads to the SQLException.
                long rowId = db.insert("gamefile", null, values);
                if (rowId < 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                Uri newUri = ContentUris.withAppendedId(uri, rowId);
                // Notifies the new row's URI, such as file/12, not the table URI that was passed
                // in.
                getContext().getContentResolver().notifyChange(newUri, null);

                return newUri;
            case TYPE_LIST:
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case TYPE_LIST:
                // Falls through to the shared delete after adding the _id condition.
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri),selection);
            case TYPE_ITEM:
                count = db.delete("gamefile", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // No notification is sent when nothing matched.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // An empty value set is rejected by SQLiteDatabase.update with IllegalArgumentException,
        // so callers must supply at least one column.
        if (values == null) {
            values = new ContentValues();
        }

        int count = 0;
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case TYPE_LIST:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri),
                        selection);
            case TYPE_ITEM:
                count = db.update("gamefile", values, selection, selectionArgs);
                break;
            // An unmatched URI returns 0 instead of throwing, and the notification below is sent
            // for every call, whatever the count.
            default:
                break;
        }
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }
}
