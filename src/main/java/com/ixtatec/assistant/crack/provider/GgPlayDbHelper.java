/*
 * Opens the app's SQLite database file gg_play.db at schema version 2 and defines two tables:
 * t_page, which holds text content keyed by a unique page_id, and t_local_game, which holds
 * per-game download records keyed by a unique game_id. On any version increase, both tables are
 * dropped and rebuilt empty, so stored rows do not survive a schema bump.
 */
package com.ixtatec.assistant.crack.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GgPlayDbHelper extends SQLiteOpenHelper {
    public GgPlayDbHelper(Context context)
    {
        super(context, "gg_play.db", null,
                2);
    }

    public void onCreate(SQLiteDatabase db)
    {
        // page_id is NOT NULL UNIQUE, so inserting a second row with the same page_id fails
        // instead of replacing the first.
        db.execSQL(String
                .format("CREATE TABLE %s " +
                        "(_id INTEGER PRIMARY KEY,%s TEXT NOT NULL UNIQUE,%s TEXT,%s TEXT);",
                        "t_page",
                        "page_id",
                        "content",
                        "remark"));
        // game_id is the unique, non-null key of this table; download_id is declared REAL even
        // though callers store a long value in it.
        db.execSQL(String
                .format("CREATE TABLE %s (_id INTEGER PRIMARY KEY,%s INTEGER,%s TEXT NOT NULL UNIQUE,%s INTEGER,%s REAL,%s TEXT,%s TEXT,%s TEXT,%s TEXT);",
                        "t_local_game",
                        "card_id",
                        "game_id",
                        "status",
                        "download_id",
                        "file_name",
                        "icon",
                        "pkg_name",
                        "game_name"));
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // SQLiteOpenHelper only calls onUpgrade when the stored version is lower, so this guard
        // always holds; all existing rows are discarded, not migrated.
        if (newVersion > oldVersion) {
            db.execSQL(String
                    .format("DROP TABLE IF EXISTS %s",
                            "t_page"));

            db.execSQL(String
                    .format("DROP TABLE IF EXISTS %s",
                            "t_local_game"));
            onCreate(db);
        }
    }
}
