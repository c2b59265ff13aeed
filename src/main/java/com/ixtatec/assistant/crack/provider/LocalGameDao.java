/*
 * Reads and writes local game records through the content resolver at
 * LocalGameColumns.localGameUri, turning each cursor row into a GameCard or a GameCard into
 * ContentValues. Queries find rows by game_id, file_name or download_id and return the first
 * match, or all rows as a list or JSON text. One shared instance holds the context that every call
 * uses. Error handling differs by method: some swallow exceptions and return null or do nothing,
 * while others let them reach the caller.
 */
package com.ixtatec.assistant.crack.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.ixtatec.assistant.plugin.GameCard;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class LocalGameDao {
    /**
     * Shared instance created lazily by getInstance and kept for the life of the process.
     */
    private static LocalGameDao instance;
    private Context context;

    /**
     * Only the context passed on the first call is stored; contexts passed on later calls are
     * ignored.
     */
    public static LocalGameDao getInstance(Context context) {
        if (instance == null) {
            instance = new LocalGameDao(context);
        }

        return instance;
    }

    private LocalGameDao(Context context) {
        this.context = context;
    }

    /**
     * Returns null both when the resolver gives no cursor and when the cursor has no rows, never
     * an empty list, so callers must null-check.
     */
    public List getAllGames() {
        Cursor cursor = context.getContentResolver().query(
                LocalGameColumns.localGameUri,
                null, null, null, null);
        if (cursor == null) {
            return null;
        }

        List list = null;
        if (cursor.moveToFirst()) {
            list = new ArrayList();
            do {
                int cardId = cursor.getInt(cursor.getColumnIndex("card_id"));
                String gameId = cursor.getString(cursor
                        .getColumnIndex("game_id"));
                long downloadId = cursor.getLong(cursor
                        .getColumnIndex("download_id"));
                int status = cursor.getInt(cursor
                        .getColumnIndex("status"));
                String fileName = cursor.getString(cursor
                        .getColumnIndex("file_name"));
                String icon = cursor.getString(cursor.getColumnIndex("icon"));
                String pkgName = cursor.getString(cursor
                        .getColumnIndex("pkg_name"));
                String gameName = cursor.getString(cursor
                        .getColumnIndex("game_name"));

                GameCard game = new GameCard();
                game.setCardId(cardId);
                game.setDownloadId(downloadId);
                game.setGameId(gameId);
                game.setStatus(status);
                game.setFile(fileName);
                game.setIcon(icon);
                // The card is added before its package and game names are set; the list holds the
                // same object, so those later setters still show in the list.
                list.add(game);
                game.setPkgName(pkgName);
                game.setGameName(gameName);
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return list;
    }

    /**
     * Builds the same GameCard per row as getAllGames, but serialises each through toJSONObject; a
     * null cursor or zero rows both give "".
     */
    public String getAllGamesJson() {
        Cursor cursor = context.getContentResolver().query(
                LocalGameColumns.localGameUri,
                null, null, null, null);
        if (cursor == null) {
            return "";
        }

        JSONArray jsonArray = null;
        if (cursor.moveToFirst()) {
            jsonArray = new JSONArray();
            do {
                int cardId = cursor.getInt(cursor.getColumnIndex("card_id"));
                String gameId = cursor.getString(cursor
                        .getColumnIndex("game_id"));
                long downloadId = cursor.getLong(cursor
                        .getColumnIndex("download_id"));
                int status = cursor.getInt(cursor
                        .getColumnIndex("status"));
                String fileName = cursor.getString(cursor
                        .getColumnIndex("file_name"));
                String icon = cursor.getString(cursor.getColumnIndex("icon"));
                String pkgName = cursor.getString(cursor
                        .getColumnIndex("pkg_name"));
                String gameName = cursor.getString(cursor
                        .getColumnIndex("game_name"));

                GameCard game = new GameCard();
                game.setCardId(cardId);
                game.setDownloadId(downloadId);
                game.setGameId(gameId);
                game.setStatus(status);
                game.setFile(fileName);
                game.setIcon(icon);
                game.setPkgName(pkgName);
                game.setGameName(gameName);

                jsonArray.put(game.toJSONObject());
            }
            while (cursor.moveToNext());
        }

        cursor.close();

        if (jsonArray == null) {
            return "";
        }

        return jsonArray.toString();
    }

    /**
     * Binds gameId as a selection argument and maps only the first matching row. Any exception
     * from the query or column reads is swallowed, and null is returned in that case as well as
     * when nothing matches.
     */
    public GameCard getByGameId(String gameId) {
        String selection = String.format("%s=?", new Object[] {
                "game_id"
        });
        String[] selectionArgs = {
                gameId
        };
        GameCard game = null;
        try {
            Cursor cursor = context.getContentResolver().query(
                    LocalGameColumns.localGameUri,
                    null, selection, selectionArgs, null);
            if (cursor == null) {
                return null;
            }

            if (cursor.moveToFirst()) {
                int cardId = cursor.getInt(cursor.getColumnIndex("card_id"));
                long downloadId = cursor.getLong(cursor
                        .getColumnIndex("download_id"));
                int status = cursor.getInt(cursor
                        .getColumnIndex("status"));
                String fileName = cursor.getString(cursor
                        .getColumnIndex("file_name"));
                String icon = cursor.getString(cursor.getColumnIndex("icon"));
                String pkgName = cursor.getString(cursor
                        .getColumnIndex("pkg_name"));
                String gameName = cursor.getString(cursor
                        .getColumnIndex("game_name"));

                game = new GameCard();
                game.setCardId(cardId);
                game.setDownloadId(downloadId);
                // The card's game id comes from the argument, not from the row, because the
                // selection already requires the two to be equal.
                game.setGameId(gameId);
                game.setStatus(status);
                game.setFile(fileName);
                game.setIcon(icon);
                game.setPkgName(pkgName);
                game.setGameName(gameName);
            }

            // The cursor is closed only on the normal path; if a read above throws, control goes
            // straight to the empty catch.
            cursor.close();
        } catch (Exception e) {
        }
        return game;
    }

    /**
     * Looks up one record by exact file_name and returns the first match or null; a null filename
     * throws NullPointerException, because only UnsupportedEncodingException is caught.
     */
    public GameCard getByFileName(String filename) {
        String selection = String.format("%s=?", new Object[] {
                "file_name"
        });
        String[] selectionArgs = null;
        try {
            // Encodes with the platform default charset and decodes as UTF-8; on a UTF-8 default
            // the string is unchanged, so the argument matches the value that update writes.
            selectionArgs = new String[] {
                    new String(filename.getBytes(), "UTF-8")
            };
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            selectionArgs = new String[] {
                filename
            };
        }

        Cursor cursor = context.getContentResolver().query(
                LocalGameColumns.localGameUri,
                null, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }

        GameCard game = null;
        if (cursor.moveToFirst()) {
            int cardId = cursor.getInt(cursor.getColumnIndex("card_id"));
            long downloadId = cursor.getLong(cursor
                    .getColumnIndex("download_id"));
            int status = cursor.getInt(cursor.getColumnIndex("status"));

            String gameId = cursor.getString(cursor.getColumnIndex("game_id"));
            String icon = cursor.getString(cursor.getColumnIndex("icon"));
            String pkgName = cursor.getString(cursor
                    .getColumnIndex("pkg_name"));
            String gameName = cursor.getString(cursor
                    .getColumnIndex("game_name"));

            game = new GameCard();
            game.setCardId(cardId);
            game.setDownloadId(downloadId);
            game.setGameId(gameId);
            game.setStatus(status);
            // The returned card keeps the caller's filename as given, not the re-decoded form used
            // in the query.
            game.setFile(filename);
            game.setIcon(icon);
            game.setPkgName(pkgName);
            game.setGameName(gameName);
        }
        cursor.close();
        return game;
    }

    /**
     * Looks up the first record whose download_id equals the given value, bound as its decimal
     * string; returns null when there is no cursor or no match.
     */
    public GameCard getByDownloadId(long downloadId) {
        String selection = String.format("%s=?", new Object[] {
                "download_id"
        });
        String[] selectionArgs = {
            String.valueOf(downloadId)
        };
        GameCard game = null;
        // Both values are built just above and are never empty, so the query always runs.
        if ((!TextUtils.isEmpty(selection)) && (selectionArgs.length > 0)) {
            Cursor cursor = context.getContentResolver().query(
                    LocalGameColumns.localGameUri,
                    null, selection, selectionArgs, null);
            if (cursor == null) {
                return null;
            }
            if (cursor.moveToFirst()) {
                int cardId = cursor.getInt(cursor.getColumnIndex("card_id"));
                String fileName = cursor.getString(cursor
                        .getColumnIndex("file_name"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));

                String gameId = cursor.getString(cursor.getColumnIndex("game_id"));

                String icon = cursor.getString(cursor.getColumnIndex("icon"));
                String pkgName = cursor.getString(cursor
                        .getColumnIndex("pkg_name"));
                String gameName = cursor.getString(cursor
                        .getColumnIndex("game_name"));

                game = new GameCard();
                game.setCardId(cardId);
                game.setDownloadId(downloadId);
                game.setGameId(gameId);
                game.setStatus(status);
                game.setFile(fileName);
                game.setIcon(icon);
                game.setPkgName(pkgName);
                game.setGameName(gameName);
            }

            cursor.close();
        }

        return game;
    }

    /**
     * Inserts every field of the card, game_id included; any failure from the provider, such as a
     * duplicate key, is swallowed and the caller is not told.
     */
    public void add(GameCard card) {
        ContentValues values = new ContentValues();
        values.put("card_id", Integer.valueOf(card.getCardId()));
        values.put("game_id", card.getGameId());
        values.put("download_id", Long.valueOf(card.getDownloadId()));
        values.put("file_name", card.getFile());
        values.put("status", Integer.valueOf(card.getStatus()));
        values.put("icon", card.getIcon());
        values.put("pkg_name", card.getPkgName());
        values.put("game_name", card.getGameName());
        try {
            context.getContentResolver().insert(
                    LocalGameColumns.localGameUri, values);
        } catch (Exception e) {
        }
    }

    /**
     * Unlike deleteByDownloadId, exceptions from the resolver propagate to the caller here.
     */
    public void deleteByGameId(String gameId) {
        String where = String.format("(%s=?)", new Object[] {
                "game_id"
        });
        String[] whereArgs = {
                gameId
        };
        context.getContentResolver().delete(LocalGameColumns.localGameUri, where, whereArgs);
    }

    public void deleteByDownloadId(long downloadId) {
        try {
            String where = String.format("(%s=?)", new Object[] {
                    "download_id"
            });
            String[] whereArgs = {
                String.valueOf(downloadId)
            };
            context.getContentResolver().delete(LocalGameColumns.localGameUri, where, whereArgs);
        } catch (Exception e) {
        }
    }

    /**
     * Rewrites all stored fields except game_id for the row whose game_id matches the card. If no
     * row matches, nothing is inserted and the count that update returns is ignored.
     */
    public void update(GameCard card) {
        String where = String.format("(%s=?)", new Object[] {
                "game_id"
        });
        String[] whereArgs = {
                card.getGameId()
        };

        String fileName = card.getFile();
        try {
            // Applies the same default-charset to UTF-8 round trip as getByFileName, and writes
            // the result back into the caller's card. The card's file must be non-null, or
            // getBytes throws before any update runs.
            fileName = new String(fileName.getBytes(), "UTF-8");
            card.setFile(fileName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        ContentValues values = new ContentValues();
        values.put("card_id", Integer.valueOf(card.getCardId()));
        values.put("download_id", Long.valueOf(card.getDownloadId()));
        values.put("file_name", card.getFile());
        values.put("status", Integer.valueOf(card.getStatus()));
        values.put("icon", card.getIcon());
        values.put("pkg_name", card.getPkgName());
        values.put("game_name", card.getGameName());
        context.getContentResolver().update(LocalGameColumns.localGameUri,
                values, where, whereArgs);
    }
}
