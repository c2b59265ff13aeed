/*
 * Content URIs for the GameResource table: the table, a directory form ending in a slash that item
 * URIs append a row id to, and an rid sub-path.
 */
package com.ixtatec.assistant.crack.provider.resource;

import android.net.Uri;
import android.provider.BaseColumns;

public class GameResourceColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse(
            "content://com.ixtatec.assistant.crack.gameresource/GameResource");

    public static final Uri CONTENT_URI_DIR = Uri.parse(
            CONTENT_URI + "/");

    public static final Uri CONTENT_URI_RID = Uri.parse(
            CONTENT_URI + "/rid");
}
