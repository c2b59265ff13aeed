/*
 * Gives access to the t_local_game table of GgPlayDbHelper under the local.game authority, with
 * 'games' for the whole table and 'games/<id>' for one row. Queries go through a fixed projection
 * map and default to descending game_id order. Inserts fill any missing columns with defaults
 * before writing. Item URIs turn the second path segment into an _id condition that is combined
 * with the caller's clause. Delete and update notify the request URI after every call, and insert
 * notifies the new row's URI.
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
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

public class LocalGameProvider extends ContentProvider {
    /**
     * The single table behind both URI patterns.
     */
    private static final String DATABASE_TABLE = "t_local_game";

    private static final UriMatcher uriMatcher;

    /* 数据表映射 */
    private static HashMap projectionMap;

    private static final int TYPE_LIST = 1;
    private static final int TYPE_ITEM = 2;

    private GgPlayDbHelper dbHelper;

    static {
        /* 创建并初始化 uriUatcher 对象，这里的match() 返回值是
         * content://table的Uri的匹配返回值是1  而对于content://table/#这样的Uri则匹配的是2，
         * 在insert()中第一个参数是要插入的目标Uri，函数中就直接检查Uri和第一个匹配的返回值是否一致。
         *  */
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // 'games' maps to TYPE_LIST (whole table) and 'games/#' to TYPE_ITEM (one numeric id).
        uriMatcher.addURI("com.ixtatec.assistant.crack.local.game", "games", TYPE_LIST);
        uriMatcher.addURI("com.ixtatec.assistant.crack.local.game", String.format("%s/#", "games"), TYPE_ITEM);
        // Maps each public column name to itself; with this map set, a null projection selects
        // exactly these nine columns, and the builder refuses other plain column names.
        projectionMap = new HashMap();
        projectionMap.put("_id", "_id");
        projectionMap.put("card_id", "card_id");
        projectionMap.put("game_id", "game_id");
        projectionMap.put("download_id", "download_id");
        projectionMap.put("status", "status");
        projectionMap.put("file_name", "file_name");
        projectionMap.put("icon", "icon");
        projectionMap.put("pkg_name", "pkg_name");
        projectionMap.put("game_name", "game_name");
    }

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database opens on the first read or write.
        this.dbHelper = new GgPlayDbHelper(getContext());

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(DATABASE_TABLE);
        String orderBy;
        switch(uriMatcher.match(uri)) {
            case TYPE_LIST:
                qb.setProjectionMap(projectionMap);
                break;
            case TYPE_ITEM:
                qb.setProjectionMap(projectionMap);
                // For games/5 the segments are [games, 5], so segment 1 is the id; the '#' pattern
                // ensures it is numeric before it is placed in the SQL.
                List<String> pathSegments = uri.getPathSegments();
                String rowID = pathSegments.get(1);
                // The builder ANDs this appended text with the caller's selection, so both must
                // hold.
                qb.appendWhere("_id=" + rowID);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // A null or empty sort order falls back to descending game_id.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = "game_id desc";
        } else {
            orderBy = sortOrder;
        }

        // get db
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();

        // query
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);
        if (c != null) {
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return c;
    }

    @Override
    public String getType(Uri uri) {
        String ret = null;
        switch(uriMatcher.match(uri)) {
            case TYPE_LIST:
                ret = "vnd.android.cursor.dir/vnd.iplay.db";
                break;
            case TYPE_ITEM:
                ret = "vnd.android.cursor.item/vnd.iplay.db";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        return ret;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // Only the table URI accepts inserts; games/<id> throws.
        if (uriMatcher.match(uri) != TYPE_LIST) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        ContentValues values;
        // get values
        if (initialValues != null) {
            // The caller's values are copied, so the defaults added below do not change the
            // caller's object.
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }

        // init default values
        if (!values.containsKey("card_id")) {
            values.put("card_id", "");
        }
        if (!values.containsKey("game_id")) {
            values.put("game_id", "");
        }
        if (!values.containsKey("download_id")) {
            values.put("download_id", 0);
        }
        if (!values.containsKey("status")) {
            values.put("status", 0);
        }
        if (!values.containsKey("file_name")) {
            values.put("file_name", 0);
        }
        if (!values.containsKey("icon")) {
            values.put("icon", 0);
        }

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        long rowID = 0;
        // download_id is the null-column hack, which applies only to an empty value set, and the
        // defaults above rule that out.
        rowID = db.insert(DATABASE_TABLE, "download_id", values);
        if (rowID > 0) {
            // The returned URI is built on LocalGameColumns.localGameUri, not on the request URI,
            // and only that row URI is notified.
            Uri newUri = ContentUris.withAppendedId(LocalGameColumns.localGameUri, rowID);
            getContext().getContentResolver().notifyChange(newUri, null);
            return newUri;
        } else {
            throw new SQLException("Failed to insert row into " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        int count = 0;
        switch(uriMatcher.match(uri)) {
        case TYPE_LIST:
            count = db.delete(DATABASE_TABLE, whereClause, whereArgs);
            break;
        case TYPE_ITEM:
            // The id from games/<id> is put before the caller's clause, so games/5 with 'status=?'
            // gives '_id=5 AND (status=?)', and whereArgs still fill the caller's placeholders in
            // order.
            String rowId = uri.getPathSegments().get(1);
            count = db.delete(
                DATABASE_TABLE,
                "_id=" + rowId +
                    (!TextUtils.isEmpty(whereClause)?" AND (" + whereClause + ')':""),
                                        whereArgs);
            break;
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Notifies the request URI after every call, even when no row was removed.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case TYPE_LIST:
                count = db.update(DATABASE_TABLE, values, whereClause, whereArgs);
                break;
            case TYPE_ITEM:
                // Same id prefixing as in delete, applied to the update's where clause.
                String rowId = uri.getPathSegments().get(1);
                count = db.update(
                DATABASE_TABLE,
                values,
                "_id=" + rowId +
                    (!TextUtils.isEmpty(whereClause)?" AND (" + whereClause + ')':""),
                                        whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Notifies the request URI after every call, whatever the count.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

}
