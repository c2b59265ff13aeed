/*
 * Holds the content URIs for the game_label table: the table itself and a game_id sub-path, both
 * under the gameresource authority.
 */
package com.ixtatec.assistant.crack.provider.resource;

import android.net.Uri;
import android.provider.BaseColumns;

public class GameLabelColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.ixtatec.assistant.crack.gameresource/game_label");
    public static final Uri CONTENT_URI_GAME_ID = Uri.parse(
            "content://com.ixtatec.assistant.crack.gameresource/game_label/game_id");
}
