/*
 * Serves the t_page table of GgPlayDbHelper through a ContentProvider. Every operation first
 * routes the URI through the matcher: code 1 is the whole pages collection, and code 2 is a single
 * row addressed by its numeric _id in the second path segment. Query, delete and update accept
 * both forms, while insert accepts only the collection. Every write sends a change notification,
 * so cursors registered on that URI are told to reload.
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

public class PageProvider extends ContentProvider {
	private static final UriMatcher uriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);
	static {
		// The "#" wildcard matches only digits, so the _id taken from segment 1 in the code-2
		// branches is always numeric when it is spliced into SQL text.
		uriMatcher.addURI("com.ixtatec.assistant.crack.page",
				"pages", 1);
		uriMatcher.addURI(
				"com.ixtatec.assistant.crack.page",
				String.format("%s/#", "pages"),
				2);
	}

	/**
	 * Maps each exposed column to itself; a requested column not in this map causes the query
	 * builder to reject the query.
	 */
	private static HashMap projectionMap = new HashMap();
	static {
		projectionMap.put("_id",
				"_id");
		projectionMap.put("page_id",
				"page_id");
		projectionMap.put("content",
				"content");
		projectionMap.put("remark",
				"remark");
	}

	private GgPlayDbHelper dbHelper;

	@Override
	public boolean onCreate() {
		dbHelper = new GgPlayDbHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		// Code 2 adds "_id=<id>" to the WHERE clause, and the builder combines it with any caller
		// selection using AND.
		qb.setTables("t_page");
		switch (uriMatcher.match(uri)) {
		case 1:
			qb.setProjectionMap(projectionMap);
			break;

		case 2:
			qb.setProjectionMap(projectionMap);
			qb.appendWhere("_id" + "="
					+ uri.getPathSegments().get(1));
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		String orderBy;
		if (TextUtils.isEmpty(sortOrder)) {
			// page_id is a TEXT column, so the default newest-first order is textual: "9" sorts
			// before "10".
			orderBy = "page_id desc";
		} else {
			orderBy = sortOrder;
		}

		// Get the database and run the query
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = qb.query(db, projection, selection, selectionArgs, null,
				null, orderBy);

		// Tell the cursor what uri to watch, so it knows when its source data
		// changes
		if (c != null)
			c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case 1:
			return "vnd.android.cursor.dir/vnd.iplay.db";

		case 2:
			return "vnd.android.cursor.item/vnd.iplay.db";

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		// Validate the requested uri
		if (uriMatcher.match(uri) != 1) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		ContentValues values;
		if (initialValues != null) {
			values = new ContentValues(initialValues);
		} else {
			values = new ContentValues();
		}

		// Missing columns get defaults; an empty page_id is still unique, so only one row can ever
		// hold it.
		if (values.containsKey("page_id") == false) {
			values.put("page_id", "");
		}

		if (values.containsKey("content") == false) {
			values.put("content", "");
		}

		if (values.containsKey("remark") == false) {
			values.put("remark", 0);
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The nullColumnHack "content" would let an empty value set insert a row, though the
		// defaults above mean values are never empty.
		long rowId = db.insert("t_page",
				"content", values);
		// A failed insert, for example a duplicate page_id, gives -1 from insert, which ends in
		// the SQLException below instead of a null return.
		if (rowId > 0) {
			Uri pageUri = ContentUris.withAppendedId(
					PageColumns.pageUri, rowId);
			getContext().getContentResolver().notifyChange(pageUri, null);
			return pageUri;
		}

		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;
		switch (uriMatcher.match(uri)) {
		case 1:
			count = db.delete("t_page", where, whereArgs);
			break;

		case 2:
			String movieId = uri.getPathSegments().get(1);
			// The id test is prepended to the caller's clause, so "page_id=?" on pages/7 becomes
			// "_id=7 AND (page_id=?)" with the same whereArgs.
			count = db.delete(
					"t_page",
					"_id"
							+ "="
							+ movieId
							+ (!TextUtils.isEmpty(where) ? " AND (" + where
									+ ')' : ""), whereArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Notifies with the URI as received, even when nothing was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] whereArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;
		switch (uriMatcher.match(uri)) {
		case 1:
			count = db.update("t_page", values, where,
					whereArgs);
			break;

		case 2:
			String movieId = uri.getPathSegments().get(1);
			// Single-row update uses the same _id-plus-caller-clause combination as delete.
			count = db.update(
					"t_page",
					values,
					"_id"
							+ "="
							+ movieId
							+ (!TextUtils.isEmpty(where) ? " AND (" + where
									+ ')' : ""), whereArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

}
