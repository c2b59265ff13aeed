/*
 * Maps an AppInfo message to a game_label row. The constructor takes the package name as the game
 * id and the version name as the game name, and keeps a copy of the message. toContentValues
 * writes all three into the table's columns.
 */
package com.ixtatec.assistant.crack.provider.resource;

import android.content.ContentValues;

import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.ixtatec.assistant.crack.AppInfo;

public class GameLabelItem {

    private long id = -1; // database row id
    private String gameId;
    private String gameName;
    private AppInfo detail;

    protected GameLabelItem() {
    }

    public GameLabelItem(AppInfo info) {
        this.gameId = info.getPackageName();
        this.gameName = info.getVersionName();

        try {
            // The byte round trip makes detail a separate message from info, so later changes to
            // info do not reach the stored blob.
            detail = AppInfo.parseFrom(info.toByteArray());
        } catch (InvalidProtocolBufferMicroException e) {
        }
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("column_game_id", this.gameId);
        values.put("column_game_name", this.gameName);
        values.put("column_game_detail", this.detail.toByteArray());
        return values;
    }

    public String getGameId() {
        return this.gameId;
    }
}
