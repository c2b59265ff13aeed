/*
 * Creates and upgrades the SQLite file rsc.db behind the gameresource tables. onCreate makes six
 * tables: GameResource, ResourceCfg, game_label, game_package, market_package and search_history.
 * An upgrade to a newer schema version drops all six and recreates them, so stored rows do not
 * survive a version change.
 */
package com.ixtatec.assistant.crack.provider.resource;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ResourceDatabaseHelper extends SQLiteOpenHelper {

    public ResourceDatabaseHelper(Context context) {
        // Schema version 11. Raising it makes SQLiteOpenHelper call onUpgrade on existing
        // databases, which here wipes every table.
        super(context, "rsc.db", null, 11);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE GameResource (_id INTEGER PRIMARY KEY,rid BIGINT,timestamp BIGINT,flag INT,type INT,lverc INT,rverc INT,name TEXT,label TEXT,detail BLOB,download_id BIGINT);");

        db.execSQL("CREATE TABLE ResourceCfg (_id INTEGER PRIMARY KEY,rid BIGINT,rsc TEXT,pkg TEXT,ver TEXT,sig TEXT);");
        // column_game_id is NOT NULL UNIQUE, so each game id can hold only one label row.
        db.execSQL("CREATE TABLE game_label (_id INTEGER PRIMARY KEY,column_game_id TEXT NOT NULL UNIQUE,column_game_name TEXT,column_game_detail BLOB );");

        // In game_package only apk_id is unique, so one game can have several packages.
        // market_package below also makes game_id unique, allowing one package per game.
        db.execSQL("CREATE TABLE game_package (_id INTEGER PRIMARY KEY,game_id TEXT NOT NULL,apk_id TEXT NOT NULL UNIQUE,download_id BIGINT,timestamp BIGINT,pkg_name TEXT,channel TEXT,vercode INT,detail BLOB,has_install INT NOT NULL DEFAULT 0,signature_md5 TEXT,source INT NOT NULL DEFAULT 0);");

        db.execSQL("CREATE TABLE market_package (_id INTEGER PRIMARY KEY,game_id TEXT NOT NULL UNIQUE,apk_id TEXT NOT NULL UNIQUE,download_id BIGINT,timestamp BIGINT,pkg_name TEXT,channel TEXT,vercode INT,detail BLOB,has_install INT NOT NULL DEFAULT 0,signature_md5 TEXT,source INT NOT NULL DEFAULT 0);");

        db.execSQL("CREATE TABLE search_history (_id INTEGER PRIMARY KEY,keyword TEXT,timestamp BIGINT );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            db.execSQL("DROP TABLE IF EXISTS GameResource");
            db.execSQL("DROP TABLE IF EXISTS ResourceCfg");
            db.execSQL("DROP TABLE IF EXISTS game_label");
            db.execSQL("DROP TABLE IF EXISTS game_package");
            db.execSQL("DROP TABLE IF EXISTS market_package");
            db.execSQL("DROP TABLE IF EXISTS search_history");
            onCreate(db);
        }
    }
}
