/*
 * Stores one text blob per integer page id through the page provider, holding the context in one
 * shared instance like LocalGameDao. Reads return "" when nothing is found, writes go through
 * insert only, and removals report whether any row was deleted. Exceptions from the resolver are
 * caught and printed, never passed on.
 */
package com.ixtatec.assistant.crack.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class PageStore {
    private static PageStore instance;
    private Context context;

    public static PageStore getInstance(Context context) {
        if (instance == null) {
            instance = new PageStore(context);
        }

        return instance;
    }

    private PageStore(Context context) {
        this.context = context;
    }

    /**
     * Returns the content column of the first row with this page_id. It returns "" when there is
     * no cursor, no row, or an error, and null if the stored content itself is NULL.
     */
    public String getContent(int pageId) {
        String remark = "";
        try {
            String selection = String.format("%s=?", new Object[] {
                "page_id"
            });
            // The int is bound as text; the Integer stored by saveContent is saved as text in the
            // TEXT column, so the two compare equal.
            String[] selectionArgs = {
                String.valueOf(pageId)
            };
            Cursor cursor = context.getContentResolver().query(
                    PageColumns.pageUri, null,
                    selection, selectionArgs, null);
            if (cursor == null) {
                return "";
            }
            if (cursor.moveToFirst()) {
                remark = cursor
                        .getString(cursor.getColumnIndex("content"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remark;
    }

    /**
     * Insert only: because page_id is unique, saving an id that already exists makes the provider
     * throw. That exception is caught and printed here, so the stored content stays as it was.
     */
    public void saveContent(int pageId, String content) {
        ContentValues values = new ContentValues();
        values.put("page_id", Integer.valueOf(pageId));
        values.put("content", content);
        try {
            context.getContentResolver().insert(PageColumns.pageUri,
                    values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when no row with this page_id existed or when the delete threw, and true when
     * at least one row was removed.
     */
    public boolean removePage(int pageId) {
        boolean result = true;
        try {
            String where = String.format("%s=?", new Object[] {
                "page_id"
            });
            String[] whereArgs = {
                String.valueOf(pageId)
            };
            int deleteNum = context.getContentResolver().delete(PageColumns.pageUri,
                    where, whereArgs);
            if (deleteNum == 0) {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
