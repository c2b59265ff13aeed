package com.ixtatec.assistant.crack.provider.resource;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * URI of the search_history table (columns keyword and timestamp).
 */
public class SearchHistoryColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse(
            "content://com.ixtatec.assistant.crack.gameresource/search_history");
}
