/*
 * Opens localgamefile.db at schema version 8. A fresh install creates only the gamefile table,
 * which records scanned game files keyed by a unique file_path. An upgrade from any older version
 * drops and recreates gamefile, and also recreates the market_package and game_package tables, so
 * every row in those tables is lost. The providing component passed in is kept as a field
 * alongside the helper.
 */
package com.ixtatec.assistant.crack.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class LocalGameFileDbHelper
        extends SQLiteOpenHelper {

    final LocalGameFileProvider localGameFileProvider;

    public LocalGameFileDbHelper(LocalGameFileProvider localGameFileProvider, Context context)
    {
        super(context, "localgamefile.db", null,
                8);
        this.localGameFileProvider = localGameFileProvider;
    }

    /**
     * The drop before create lets this method rebuild the table even when it already exists;
     * column names and types are used exactly as written.
     */
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS gamefile");
        db.execSQL("CREATE TABLE gamefile(_id integer primary key autoincrement,file_path ntext UNIQUE,label ntext,package_path ntext,pakcage_name ntext,path_type int,is_gazip int,package_info blob,file_length bigint,last_modified_time bigint,ver_code bitint,ver_name ntext,ver_code_by_gg bigint,icon ntext,is_installed int,is_parsed int,gameId ntext)");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // market_package needs both game_id and apk_id to be unique, while game_package needs only
        // apk_id unique, so several package rows there can share one game_id.
        if (oldVersion < newVersion) {
            db.execSQL("DROP TABLE IF EXISTS gamefile");
            db.execSQL("CREATE TABLE gamefile(_id integer primary key autoincrement,file_path ntext UNIQUE,label ntext,package_path ntext,pakcage_name ntext,path_type int,is_gazip int,package_info blob,file_length bigint,last_modified_time bigint,ver_code bitint,ver_name ntext,ver_code_by_gg bigint,icon ntext,is_installed int,is_parsed int,gameId ntext)");
            db.execSQL("DROP TABLE IF EXISTS " + "market_package");
            db.execSQL("CREATE TABLE market_package (_id INTEGER PRIMARY KEY,game_id TEXT NOT NULL UNIQUE,apk_id TEXT NOT NULL UNIQUE,download_id BIGINT,timestamp BIGINT,pkg_name TEXT,channel TEXT,vercode INT,detail BLOB,has_install INT NOT NULL DEFAULT 0,signature_md5 TEXT,source INT NOT NULL DEFAULT 0);");
            db.execSQL("DROP TABLE IF EXISTS " + "game_package");
            db.execSQL("CREATE TABLE game_package (_id INTEGER PRIMARY KEY,game_id TEXT NOT NULL,apk_id TEXT NOT NULL UNIQUE,download_id BIGINT,timestamp BIGINT,pkg_name TEXT,channel TEXT,vercode INT,detail BLOB,has_install INT NOT NULL DEFAULT 0,signature_md5 TEXT,source INT NOT NULL DEFAULT 0);");
        }
    }

}
