/*
 * Serves six SQLite tables from ResourceDatabaseHelper through one content authority, mapping each
 * URI shape to a table plus an optional row filter. The query, delete and update methods match the
 * URI with the shared uriMatcher, then narrow the caller's selection with an _id, rid, apk_id or
 * game_id condition taken from the path before running the statement on the lazily opened writable
 * database. Insert accepts only table-level paths. Successful writes notify the request URI, and
 * inserts and updates on the local package table also notify the installed-list URI. onCreate
 * starts the cleaner task on its own thread, and applyBatch wraps a whole batch in one database
 * transaction.
 */
package com.ixtatec.assistant.crack.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.v4.database.DatabaseUtilsCompat;
import android.util.Log;

import com.ixtatec.assistant.crack.provider.resource.GamePackageColumns;
import com.ixtatec.assistant.crack.provider.resource.ResourceDatabaseHelper;

import java.util.ArrayList;

public class GameResourceProvider extends ContentProvider{
    /**
     * Authority shared by every pattern registered in the constructor; a URI with any other
     * authority does not match, so query, insert, delete and update reject it with
     * IllegalArgumentException, while getType returns null.
     */
    private static final String AUTHORITY = "com.ixtatec.assistant.crack.gameresource";

    /**
     * Match codes returned by uriMatcher; each method's switch keys on these, so a code needs a
     * case in every method that should accept it, or that method throws (getType returns null
     * instead).
     */
    private static final int TYPE_MAIN = 1;//主数据表
    private static final int TYPE_MAIN_ITEM = 2;
    private static final int TYPE_MAIN_ITEM_RID = 11;//rid
    private static final int TYPE_CFG = 3;//配置表
    private static final int TYPE_CFG_ITEM = 4;

    private static final int TYPE_LABEL = 101;//游戏标签
    private static final int TYPE_LABEL_ITEM = 102;//游戏标签
    private static final int TYPE_LABEL_ITEM_BY_GAME_ID = 103;//游戏标签 byGameId
    
    /**
     * Table-level code for the local package table; with the item code, it is the only code whose
     * inserts and updates also notify the installed-list URI.
     */
    private static final int TYPE_LOCAL_GAME_PACKAGE = 201;//已安装的游戏
    private static final int TYPE_LOCAL_GAME_PACKAGE_ITEM = 202;
    /**
     * Accepted only by query, which reads the same game_package table with the caller's own
     * selection; getType returns null for it, and insert, update and delete throw.
     */
    private static final int TYPE_LOCAL_GAME_PACKAGE_INSTALLED = 203;
    private static final int TYPE_LOCAL_GAME_PACKAGE_ITEM_BY_APK_ID = 204;
    private static final int TYPE_LOCAL_GAME_PACKAGE_BY_GAME_ID = 205;
    
    private static final int TYPE_MARKET_GAME_PACKAGE = 210;//游戏库
    private static final int TYPE_MARKET_GAME_PACKAGE_ITEM = 211;
    private static final int TYPE_MARKET_GAME_PACKAGE_ITEM_BY_APK_ID = 212;
    private static final int TYPE_MARKET_GAME_PACKAGE_BY_GAME_ID = 213;      
    
    private static final int TYPE_SEARCH_HISTORY = 301;//搜索历史
    private static final int TYPE_SEARCH_HISTORY_ITEM = 302;

    /**
     * Each string is both the first URI path segment and the SQL table name, so a path and its
     * table always share one value.
     */
    private static final String TABLE_NAME = "GameResource";
    private static final String TABLE_NAME_CFG = "ResourceCfg";
    private static final String TABLE_NAME_LOCAL_GAME_PACKAGE = "game_package";
    private static final String TABLE_NAME_MARKET = "market_package";
    private static final String TABLE_NAME_LABEL = "game_label";
    private static final String TABLE_NAME_SEARCH_HISTORY = "search_history";


    /**
     * Filled once in the constructor and only read afterwards; it returns UriMatcher.NO_MATCH (-1)
     * for any URI that was not registered.
     */
    private final UriMatcher uriMatcher;
    /**
     * Null until the first getDatabase call; access it only through that method.
     */
    private ResourceDatabaseHelper dbHelper;

    /**
     * Initialized before the constructor body runs and handed this provider; onCreate runs it on a
     * separate thread, off the thread that calls onCreate.
     */
    private Runnable initTask = new UninstalledPackageCleaner(this);

    public GameResourceProvider() {
        // '#' matches only a numeric segment and '*' any single segment, so GameResource/5 yields
        // the _id item code while GameResource/rid/abc yields the rid code.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        //主数据表
        uriMatcher.addURI(AUTHORITY, TABLE_NAME/*资源列表*/, TYPE_MAIN);
        uriMatcher.addURI(AUTHORITY, TABLE_NAME + "/#", TYPE_MAIN_ITEM);
        uriMatcher.addURI(AUTHORITY, TABLE_NAME + "/rid/*", TYPE_MAIN_ITEM_RID);
        //配置表
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_CFG/*资源配置*/, TYPE_CFG);
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_CFG + "/#", TYPE_CFG_ITEM);
        //游戏标签
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_LABEL, TYPE_LABEL);
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_LABEL + "/#", TYPE_LABEL_ITEM);
        // Any text segment is accepted here; the methods below turn it into a filter on
        // column_game_id, not game_id.
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_LABEL + "/game_id/*", TYPE_LABEL_ITEM_BY_GAME_ID);
        //已安装的游戏        
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_LOCAL_GAME_PACKAGE, TYPE_LOCAL_GAME_PACKAGE);
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_LOCAL_GAME_PACKAGE + "/#", TYPE_LOCAL_GAME_PACKAGE_ITEM);
        // Registered as its own top-level path, game_package_installed, not as a child of
        // game_package.
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_LOCAL_GAME_PACKAGE + "_installed", TYPE_LOCAL_GAME_PACKAGE_INSTALLED);
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_LOCAL_GAME_PACKAGE + "/apk_id/*", TYPE_LOCAL_GAME_PACKAGE_ITEM_BY_APK_ID);
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_LOCAL_GAME_PACKAGE + "/game_id/*", TYPE_LOCAL_GAME_PACKAGE_BY_GAME_ID);
        //游戏库
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_MARKET, TYPE_MARKET_GAME_PACKAGE);
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_MARKET + "/#", TYPE_MARKET_GAME_PACKAGE_ITEM);
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_MARKET + "/apk_id/*", TYPE_MARKET_GAME_PACKAGE_ITEM_BY_APK_ID);
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_MARKET + "/game_id/*", TYPE_MARKET_GAME_PACKAGE_BY_GAME_ID);
        //搜索记录
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_SEARCH_HISTORY, TYPE_SEARCH_HISTORY);
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_SEARCH_HISTORY + "/#", TYPE_SEARCH_HISTORY_ITEM);	   
    }

    /**
     * Synchronized so that concurrent first callers create a single ResourceDatabaseHelper; every
     * operation, reads included, uses the writable database.
     */
    private synchronized SQLiteDatabase getDatabase() {
        if (dbHelper == null) {
            dbHelper = new ResourceDatabaseHelper(getContext());
        }
        // The helper opens, creates or upgrades the database on the first call, so a failure to
        // open surfaces from whichever operation called here.
        return dbHelper.getWritableDatabase();
    }

    @Override
    public boolean onCreate() {
        // Returns true at once; the database is not opened here but on the first getDatabase call.
        startInitTask();
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Stays null for unmatched URIs and for matched codes without a case below, such as the
        // rid, apk_id, game_id and installed paths, instead of throwing.
        String type = null;
        switch (uriMatcher.match(uri)) {
            case TYPE_MAIN: 
                type = "vnd.android.cursor.dir/com.ixtatec.assistant.crack.Resource.main";
                break;
            case TYPE_MAIN_ITEM: 
                type = "vnd.android.cursor.item/com.ixtatec.assistant.crack.Resource.main";
                break;            
            case TYPE_CFG:
                type = "vnd.android.cursor.dir/com.ixtatec.assistant.crack.Resource.config";
                break;
            case TYPE_CFG_ITEM:
                type = "vnd.android.cursor.item/com.ixtatec.assistant.crack.Resource.config";
                break;
            case TYPE_LABEL:
                type = "vnd.android.cursor.dir/com.ixtatec.assistant.game.label";
                break;
            case TYPE_LABEL_ITEM:
            	type = "vnd.android.cursor.item/com.ixtatec.assistant.game.label";
            	break;
            case TYPE_SEARCH_HISTORY:
                type = "vnd.android.cursor.dir/com.ixtatec.assistant.game.search";
                break;
            case TYPE_SEARCH_HISTORY_ITEM:
            	type = "vnd.android.cursor.item/com.ixtatec.assistant.game.search";
            	break;
            case TYPE_LOCAL_GAME_PACKAGE:
                type = "vnd.android.cursor.dir/com.ixtatec.assistant.game.package";
                break;
            case TYPE_LOCAL_GAME_PACKAGE_ITEM:
            	type = "vnd.android.cursor.item/com.ixtatec.assistant.game.package";
            	break;
            case TYPE_MARKET_GAME_PACKAGE:
                type = "vnd.android.cursor.dir/com.ixtatec.assistant.game.package.market";
                break;
            case TYPE_MARKET_GAME_PACKAGE_ITEM:
            	type = "vnd.android.cursor.item/com.ixtatec.assistant.game.package.market";
            	break;            	
        }

        return type;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Each case picks one table and may narrow the selection; the projection, selection, args
        // and sort order then go to a single query with no grouping.
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
        	// Falls through into TYPE_MAIN to set the table. sqlEscapeString quotes the last
        	// segment, so rid/abc becomes rid = 'abc', ANDed after the caller's selection;
        	// concatenateWhere drops an empty side, leaving only the rid condition when selection
        	// is null.
        	case TYPE_MAIN_ITEM_RID:
                selection = DatabaseUtilsCompat.concatenateWhere(selection, "rid = " + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment()));
        	case TYPE_MAIN:
                sqLiteQueryBuilder.setTables(TABLE_NAME);
                break;
            case TYPE_MAIN_ITEM:
                // parseId reads the numeric last segment, so GameResource/7 puts _id = 7 ahead of
                // the caller's selection; the id is a literal, so selectionArgs keep their
                // positions.
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                sqLiteQueryBuilder.setTables(TABLE_NAME);
                break;
            case TYPE_CFG:
                sqLiteQueryBuilder.setTables(TABLE_NAME_CFG);
                break;
            case TYPE_CFG_ITEM:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                sqLiteQueryBuilder.setTables(TABLE_NAME_CFG);
                break;
            case TYPE_LABEL:
                sqLiteQueryBuilder.setTables(TABLE_NAME_LABEL);
                break;
            case TYPE_LABEL_ITEM:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                sqLiteQueryBuilder.setTables(TABLE_NAME_LABEL);
                break;
            case TYPE_LABEL_ITEM_BY_GAME_ID:
                // Label rows are filtered on column_game_id with a quoted literal, so
                // game_label/game_id/9 adds column_game_id = '9' after the caller's selection.
                selection = DatabaseUtilsCompat.concatenateWhere(selection, "column_game_id = " + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment()));
                sqLiteQueryBuilder.setTables(TABLE_NAME_LABEL);
                break;                
            case TYPE_LOCAL_GAME_PACKAGE:
                sqLiteQueryBuilder.setTables(TABLE_NAME_LOCAL_GAME_PACKAGE);
                break;                
            case TYPE_LOCAL_GAME_PACKAGE_ITEM:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                sqLiteQueryBuilder.setTables(TABLE_NAME_LOCAL_GAME_PACKAGE);
                break;
            // Same table and the caller's unchanged selection as the plain game_package path; the
            // difference is the URI the cursor watches for change notifications.
            case TYPE_LOCAL_GAME_PACKAGE_INSTALLED:
                sqLiteQueryBuilder.setTables(TABLE_NAME_LOCAL_GAME_PACKAGE);                
                break;  
            case TYPE_LOCAL_GAME_PACKAGE_ITEM_BY_APK_ID:
                // The apk_id value becomes a quoted literal ANDed after the caller's selection, so
                // selectionArgs need no change.
                selection = DatabaseUtilsCompat.concatenateWhere(selection, "apk_id = " + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment()));
                sqLiteQueryBuilder.setTables(TABLE_NAME_LOCAL_GAME_PACKAGE);                
                break;              
            case TYPE_LOCAL_GAME_PACKAGE_BY_GAME_ID:
                // The placeholder goes first and gameId is prepended to the args, keeping them
                // aligned: selection 'status = ?' with args ['1'] on game_package/game_id/42 gives
                // '(game_id = ?) AND (status = ?)' with args ['42', '1'].
                selection = DatabaseUtilsCompat.concatenateWhere("game_id = ?", selection);
                String gameId = uri.getLastPathSegment();
                // A null args array cannot be merged, so the single game id becomes the whole
                // array.
                if (selectionArgs == null) {
                    selectionArgs = new String[]{gameId};
                } else {
                    selectionArgs = DatabaseUtilsCompat.appendSelectionArgs(new String[]{gameId}, selectionArgs);
                }
                sqLiteQueryBuilder.setTables(TABLE_NAME_LOCAL_GAME_PACKAGE);
                break;
            case TYPE_MARKET_GAME_PACKAGE:
                sqLiteQueryBuilder.setTables(TABLE_NAME_MARKET);
                break;                
            case TYPE_MARKET_GAME_PACKAGE_ITEM:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                sqLiteQueryBuilder.setTables(TABLE_NAME_MARKET);
                break;
            case TYPE_MARKET_GAME_PACKAGE_ITEM_BY_APK_ID:
                selection = DatabaseUtilsCompat.concatenateWhere(selection, "apk_id = " + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment()));
                sqLiteQueryBuilder.setTables(TABLE_NAME_MARKET);                
                break;              
            case TYPE_MARKET_GAME_PACKAGE_BY_GAME_ID:
                // Same placeholder ordering as the local game_id case, applied to market_package.
                selection = DatabaseUtilsCompat.concatenateWhere("game_id = ?", selection);
                String gameId2 = uri.getLastPathSegment();
                if (selectionArgs == null) {
                    selectionArgs = new String[]{gameId2};
                } else {
                    selectionArgs = DatabaseUtilsCompat.appendSelectionArgs(new String[]{gameId2}, selectionArgs);
                }
                sqLiteQueryBuilder.setTables(TABLE_NAME_MARKET);
                break;
            case TYPE_SEARCH_HISTORY:
                sqLiteQueryBuilder.setTables(GameResourceProvider.TABLE_NAME_SEARCH_HISTORY);
                break;
            case TYPE_SEARCH_HISTORY_ITEM:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                sqLiteQueryBuilder.setTables(GameResourceProvider.TABLE_NAME_SEARCH_HISTORY);
                break;
            // Unmatched URIs throw instead of returning an empty cursor.
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // getDatabase opens the helper lazily, so the first query can be the call that creates the
        // database.
        Cursor c = sqLiteQueryBuilder.query(getDatabase(), projection, selection,
                selectionArgs, null, null, sortOrder);
        // Ties the cursor to the request URI so that later notifyChange calls from the write
        // methods tell its observers to requery.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // With a null nullColumnHack, SQLiteDatabase.insert fails on an empty value set and
        // returns -1, which ends in the SQLException below.
        if (values == null) {
            values = new ContentValues();
        }
        long rowID;
        SQLiteDatabase db = getDatabase();
        // Only table-level codes are accepted; an item URI such as GameResource/5 falls to default
        // and throws.
        int match = uriMatcher.match(uri);
        switch(match) {
            case TYPE_MAIN: {
                rowID=db.insert(TABLE_NAME, null, values);
                break;
            }
            case TYPE_CFG: {
                rowID=db.insert(TABLE_NAME_CFG, null, values);
                break;
            }        
            case TYPE_LABEL: {
                rowID=db.insert(TABLE_NAME_LABEL, null, values);
                break;
            }        
            case TYPE_LOCAL_GAME_PACKAGE: {
            	// Logs each insert into the local package table, with its URI, at error level.
            	Log.e("GameResourceProvider", "INSERT TYPE_LOCAL_GAME_PACKAGE:"+uri);
                rowID=db.insert(TABLE_NAME_LOCAL_GAME_PACKAGE, null, values);
                break;
            }        
            case TYPE_MARKET_GAME_PACKAGE: {
                rowID=db.insert(TABLE_NAME_MARKET, null, values);
                break;
            }            
            case TYPE_SEARCH_HISTORY: {
             	rowID=db.insert(TABLE_NAME_SEARCH_HISTORY, null, values);
            	break;
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // SQLiteDatabase.insert returns -1 on failure, so a positive id means the row was written.
        if (rowID > 0) {
        	// The installed-list URI from GamePackageColumns is notified first, then the request
        	// URI.
        	if (match == TYPE_LOCAL_GAME_PACKAGE
        			|| match == TYPE_LOCAL_GAME_PACKAGE_ITEM) {     // 本地游戏包列表发生变化才会通知installed(已安装列表)变化
        		notifyChange(GamePackageColumns.CONTENT_URI_INSTALLED, null);
        	}        	
            // The id is appended to the request URI, so game_package with id 12 gives
            // game_package/12, which the _id item pattern matches for later reads.
            Uri newUri = ContentUris.withAppendedId(uri, rowID);
            notifyChange(uri, null);
            return newUri;
        } else {
            throw new SQLException("Failed to insert row into " + uri);
        }
    }

    @Override
    public int delete( Uri uri, String selection,String[] selectionArgs) {
        SQLiteDatabase db = getDatabase();
        int count;
        // Table-level codes pass the caller's selection through unchanged, and item codes AND an
        // _id condition in front of it; rid, apk_id, game_id and installed URIs are not accepted
        // here and throw.
        switch (uriMatcher.match(uri)) {
            case TYPE_MAIN: {
                count=db.delete(TABLE_NAME, selection, selectionArgs);
                break;
            }
            case TYPE_MAIN_ITEM: {
                // The _id from the path is ANDed in front of the caller's selection, so
                // GameResource/7 with no selection deletes only row 7.
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                count=db.delete(TABLE_NAME, selection, selectionArgs);
                break;
            }
            case TYPE_CFG: {
                count=db.delete(TABLE_NAME_CFG, selection, selectionArgs);
                break;
            }
            case TYPE_CFG_ITEM: {
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                count=db.delete(TABLE_NAME_CFG, selection, selectionArgs);
                break;
            }        
            case TYPE_LABEL: {
       	 		count=db.delete(TABLE_NAME_LABEL, selection, selectionArgs);
       	 		break;
       	 	}
            case TYPE_LABEL_ITEM: {
           	 	selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
           	 	count=db.delete(TABLE_NAME_LABEL, selection, selectionArgs);
           	 	break;
            }        
            case TYPE_LOCAL_GAME_PACKAGE: {
       	 		count=db.delete(TABLE_NAME_LOCAL_GAME_PACKAGE, selection, selectionArgs);
       	 		break;
       	 	}
            case TYPE_LOCAL_GAME_PACKAGE_ITEM: {
           	 	selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
           	 	count=db.delete(TABLE_NAME_LOCAL_GAME_PACKAGE, selection, selectionArgs);
           	 	break;
            }
            case TYPE_MARKET_GAME_PACKAGE: {
       	 		count=db.delete(TABLE_NAME_MARKET, selection, selectionArgs);
       	 		break;
       	 	}
            case TYPE_MARKET_GAME_PACKAGE_ITEM: {
           	 	selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
           	 	count=db.delete(TABLE_NAME_MARKET, selection, selectionArgs);
           	 	break;
            }            
            case TYPE_SEARCH_HISTORY: {
                count=db.delete(GameResourceProvider.TABLE_NAME_SEARCH_HISTORY, selection, selectionArgs);
                break;
            }
            case TYPE_SEARCH_HISTORY_ITEM: {
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                count=db.delete(GameResourceProvider.TABLE_NAME_SEARCH_HISTORY, selection, selectionArgs);
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Only the request URI is notified, and only when at least one row was removed; a delete
        // that matches nothing sends no notification.
        if (count != 0) {
            notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri,ContentValues values,String selection,String[] selectionArgs) {

        int count;
        final int match = uriMatcher.match(uri);
        // UriMatcher returns NO_MATCH (-1) for unknown URIs, which is caught here before the
        // switch; matched codes without a case, such as game_id or installed paths, still throw in
        // default.
        if(match < 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        } else {
            switch (match) {
                case TYPE_MAIN: {
                    // Every branch calls getDatabase again; it is synchronized and returns the
                    // database of the same helper each time.
                    count = getDatabase().update(TABLE_NAME, values, selection,selectionArgs);
                    break;
                }
                case TYPE_MAIN_ITEM_RID:{
                    // Unlike in query, the quoted rid condition goes ahead of the caller's
                    // selection; it holds no placeholder, so selectionArgs are unaffected.
                    selection = DatabaseUtilsCompat.concatenateWhere("rid = " + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment()), selection);
                    count = getDatabase().update(TABLE_NAME,values,selection,selectionArgs);
                    break;
                }
                case TYPE_MAIN_ITEM: {
                    selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                    count = getDatabase().update(TABLE_NAME, values, selection,selectionArgs);
                    break;
                }
                case TYPE_CFG: {
                    count = getDatabase().update(TABLE_NAME_CFG, values, selection,selectionArgs);
                    break;
                }
                case TYPE_CFG_ITEM: {
                    selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                    count = getDatabase().update(TABLE_NAME_CFG, values, selection,selectionArgs);
                    break;
                }
                case TYPE_LABEL: {
               	 	count=getDatabase().update(TABLE_NAME_LABEL, values, selection, selectionArgs);
               	 	break;
               	}            
                case TYPE_LABEL_ITEM: {
                    selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
               	 	count=getDatabase().update(TABLE_NAME_LABEL, values, selection, selectionArgs);
               	 	break;            		
                }
                case TYPE_LABEL_ITEM_BY_GAME_ID: {
                    // Label updates by game id filter on column_game_id with a quoted literal
                    // placed ahead of the caller's selection, e.g. game_label/game_id/9 gives
                    // column_game_id = '9'.
                    selection = DatabaseUtilsCompat.concatenateWhere("column_game_id = " + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment()), selection);
               	 	count=getDatabase().update(TABLE_NAME_LABEL, values, selection, selectionArgs);
               	 	break;            		
                }
                case TYPE_LOCAL_GAME_PACKAGE: {
               	 	count=getDatabase().update(TABLE_NAME_LOCAL_GAME_PACKAGE, values, selection, selectionArgs);
               	 	break;
               	}            
                case TYPE_LOCAL_GAME_PACKAGE_ITEM: {
                    selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
               	 	count=getDatabase().update(TABLE_NAME_LOCAL_GAME_PACKAGE, values, selection, selectionArgs);
               	 	break;            		
                }
                case TYPE_LOCAL_GAME_PACKAGE_ITEM_BY_APK_ID: {
                    // The quoted apk_id literal is prepended to the caller's selection; the market
                    // case below does the same on its own table.
                    selection = DatabaseUtilsCompat.concatenateWhere("apk_id = " + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment()), selection);
               	 	count=getDatabase().update(TABLE_NAME_LOCAL_GAME_PACKAGE, values, selection, selectionArgs);
               	 	break;            		
                }
                case TYPE_MARKET_GAME_PACKAGE: {
               	 	count=getDatabase().update(TABLE_NAME_MARKET, values, selection, selectionArgs);
               	 	break;
               	}            
                case TYPE_MARKET_GAME_PACKAGE_ITEM: {
                    selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
               	 	count=getDatabase().update(TABLE_NAME_MARKET, values, selection, selectionArgs);
               	 	break;            		
                }
                case TYPE_MARKET_GAME_PACKAGE_ITEM_BY_APK_ID: {
                    selection = DatabaseUtilsCompat.concatenateWhere("apk_id = " + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment()), selection);
               	 	count=getDatabase().update(TABLE_NAME_MARKET, values, selection, selectionArgs);
               	 	break;            		
                }            
                case TYPE_SEARCH_HISTORY: {
                    count = getDatabase().update(GameResourceProvider.TABLE_NAME_SEARCH_HISTORY, values, selection,selectionArgs);
                    break;
                }
                case TYPE_SEARCH_HISTORY_ITEM: {
                    selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                    count = getDatabase().update(GameResourceProvider.TABLE_NAME_SEARCH_HISTORY, values, selection,selectionArgs);
                    break;
                }
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
            // A zero count sends no notification; for the two local package codes the
            // installed-list URI is notified along with the request URI.
            if (count > 0) {
                if (match == TYPE_LOCAL_GAME_PACKAGE_ITEM
                		|| match == TYPE_LOCAL_GAME_PACKAGE) {
            		notifyChange(GamePackageColumns.CONTENT_URI_INSTALLED, null);
            	}
                notifyChange(uri, null);
            }
            return count;
        }
    }

    /**
     * Every caller passes a null observer, so no observer is left out of the notification.
     */
    private void notifyChange(Uri uri, ContentObserver observer) {
        getContext().getContentResolver().notifyChange(uri, observer);
    }

    /** 重写此方法，来达到执行同一数据库事务的目的 */
    @Override
    public ContentProviderResult[] applyBatch(
            ArrayList<ContentProviderOperation> operations) throws OperationApplicationException
    {
        ContentProviderResult[] results = null;
        // The transaction is opened on the same database that insert, update and delete get from
        // getDatabase, so the operations that super.applyBatch runs through them join it instead
        // of committing one by one.
        SQLiteDatabase dbinstance = getDatabase();
        dbinstance.beginTransaction();
        try {
            results = super.applyBatch(operations);
            // Reached only when every operation succeeded. If any operation throws, endTransaction
            // rolls the whole batch back and the exception reaches the caller.
            dbinstance.setTransactionSuccessful();
        } catch (Exception e) {
            throw e;
        } finally {
            // Runs on every path, so the database never stays inside an open transaction after
            // this method returns.
            dbinstance.endTransaction();
        }
        return results;
    }

    /**
     * Starts a new thread running the same initTask instance on each call; onCreate is its only
     * caller.
     */
    private void startInitTask() {
        new Thread(initTask).start();
    }
}
