/*
 * Wraps the search-history content provider and the game label provider. addKeyword refreshes an
 * existing keyword's timestamp through touchKeyword or inserts a new row and then trims the
 * history; searchSuggestions merges history and game-name matches for the adapter. Each method
 * uses its Context only to reach the ContentResolver, and errors in the query methods are
 * swallowed, leaving whatever was collected.
 */
package com.ixtatec.assistant.crack.ui.market.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixtatec.assistant.crack.provider.resource.GameLabelColumns;
import com.ixtatec.assistant.crack.provider.resource.SearchHistoryColumns;
import com.ixtatec.assistant.crack.provider.resource.SearchHistoryItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHistoryStore {

    /**
     * History size above which trimHistory deletes the oldest entry.
     */
    public static final int HISTORY_LIMIT = 10;

    public static void addKeyword(Context context, String keyword) {
        // A repeated keyword is never duplicated: its timestamp moves to now so it sorts first
        // again, and only a new keyword grows the table and needs trimming.
        if (!touchKeyword(context, keyword)) {
            SearchHistoryItem item = new SearchHistoryItem();
            item.setKeyword(keyword);
            item.setTimestamp(System.currentTimeMillis());
            context.getContentResolver().insert(SearchHistoryColumns.CONTENT_URI, item.toContentValues());
            trimHistory(context);
        }
    }


    /**
     * Returns true when at least one row has exactly this keyword; the keyword is bound as a
     * parameter, so it needs no escaping here.
     */
    public static boolean touchKeyword(Context context, String keyword) {
        ContentValues values = new ContentValues();
        values.put("timestamp", System.currentTimeMillis());
        int rows = context.getContentResolver().update(SearchHistoryColumns.CONTENT_URI,
                values,
                "keyword=?",
                new String[]{keyword});
        return rows > 0;
    }

    // History entries matching the keyword come first, then game names not already listed;
    // a clear-history bar is appended when any history entry matched.
    public static List searchSuggestions(Context context, String keyword) {
        Map temp = new HashMap();
        List items = new ArrayList();
        boolean shouldAddBar = false;

        Cursor cursor = null;
        Cursor cursor1 = null;
        // Both selections place the keyword inside SQL text, so escapeLike runs once up front; for
        // 50% the text becomes 50, a newline, then %, so the percent matches literally.
        String escapeKeyword = escapeLike(keyword);
        try {
            String selection = "keyword LIKE '%" + escapeKeyword + "%' ESCAPE '\n' ";
            cursor = context.getContentResolver().query(SearchHistoryColumns.CONTENT_URI, null, selection, null, "timestamp desc ");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    SearchHistoryItem item = new SearchHistoryItem(cursor);
                    items.add(item);
                    // Records each history keyword so a game name equal to it is skipped below.
                    temp.put(item.getKeyword(), true);
                    shouldAddBar = true;
                }
            }

            String selection2 = "column_game_name LIKE '%" + escapeKeyword + "%' ESCAPE '\n' ";
            cursor1 = context.getContentResolver().query(GameLabelColumns.CONTENT_URI, null, selection2, null, null);
            if (cursor1 != null) {
                while (cursor1.moveToNext()) {
                    String gameName = cursor1.getString(cursor1.getColumnIndex("column_game_name"));
                    if (temp.get(gameName) == null) {
                        items.add(new SearchHistoryItem(gameName, 1));
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor1 != null) {
                cursor1.close();
            }
            temp.clear();
            // Done in finally, so the bar is appended even if the game-name query fails after
            // history has matched.
            if (shouldAddBar) {
                SearchHistoryItem bar = new SearchHistoryItem();
                // Type 1 makes the adapter render this item as the clear-history row.
                bar.setType(1);
                items.add(bar);
            }
        }
        return items;
    }



    public static List getRecentKeywords(Context context, int limit) {
        List keywords = new ArrayList();
        Cursor cursor = null;
        try {
            // The limit clause is appended to the sort order, giving at most limit keywords,
            // newest first.
            cursor = context.getContentResolver().query(SearchHistoryColumns.CONTENT_URI, null, null, null, "timestamp desc " + "limit " + limit);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    keywords.add(cursor.getString(cursor.getColumnIndex("keyword")));
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return keywords;
    }



    public static void deleteKeyword(Context context, String keyword) {
        // Exact match bound as a parameter; every row with this keyword is removed.
        context.getContentResolver().delete(SearchHistoryColumns.CONTENT_URI, "keyword = ?", new String[]{keyword});
    }

    public static void clearHistory(Context context) {
        context.getContentResolver().delete(SearchHistoryColumns.CONTENT_URI, null, null);
    }


    // Removes the oldest entry once the history holds more than HISTORY_LIMIT keywords.
    public static void trimHistory(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(SearchHistoryColumns.CONTENT_URI, null, null, null, "timestamp asc ");
            if (cursor != null) {
                int count = cursor.getCount();
                // Example: after an eleventh keyword is inserted, count is 11, above 10, so the
                // first row in ascending timestamp order, the oldest, is deleted.
                if (count > HISTORY_LIMIT && cursor.moveToNext()) {
                    String keyword = cursor.getString(cursor.getColumnIndex("keyword"));
                    deleteKeyword(context, keyword);
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    // Escapes LIKE wildcards with '\n' as the escape character and doubles single quotes.
    public static String escapeLike(String text) {
        if (text.contains("%")) {
            // The newline prefix is the ESCAPE character named in the queries; quotes are doubled
            // because callers put the result inside single-quoted SQL, so it's becomes it''s.
            text = text.replaceAll("%", "\n%");
        }
        if (text.contains("_")) {
            text = text.replaceAll("_", "\n_");
        }

        if (text.contains("'")) {
            text = text.replaceAll("'","''");
        }
        return text;
    }



}
