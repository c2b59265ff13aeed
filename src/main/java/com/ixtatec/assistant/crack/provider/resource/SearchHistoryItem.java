/*
 * Holds one search_history row: a keyword and a timestamp, plus a source and a type kept only in
 * memory. Rows read from a Cursor are marked with the SOURCE_HISTORY ordinal. The two-argument
 * constructor takes the source from the caller.
 */
package com.ixtatec.assistant.crack.provider.resource;

import android.content.ContentValues;
import android.database.Cursor;

public class SearchHistoryItem {
    private long id = -1;  // database row id
    private String keyword;
    private int source;
    private long timestamp;
    private int type;

    public SearchHistoryItem() {
    }

    public SearchHistoryItem(Cursor c) {
        id = c.getLong(
                c.getColumnIndex("_id"));
        keyword = c.getString(
                c.getColumnIndex("keyword"));
        timestamp = c.getLong(c.getColumnIndex("timestamp"));
        // source is not a table column, so it is set from the enum ordinal, which is 0 for
        // SOURCE_HISTORY.
        this.source = SearchSource.SOURCE_HISTORY.ordinal();
    }

    public SearchHistoryItem(String word, int source) {
        this.keyword = word;
        this.source = source;
    }

    /**
     * Only keyword and timestamp are written; the timestamp is 0 unless setTimestamp was called
     * first.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("keyword", this.keyword);
        values.put("timestamp", this.timestamp);
        return values;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getSource() {
        return this.source;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The ordinals serve as the int source values, so reordering the constants changes them.
     */
    public enum SearchSource {
        SOURCE_HISTORY,
        SOURCE_SEARCH,
    }
}
