/*
 * Reads game download records from the GameCard content provider into GameCard objects. One lazily
 * created instance keeps the Context it was first given. queryRecords runs a full, unfiltered
 * query on every call.
 */
package com.ixtatec.assistant.crack;

import android.content.Context;
import android.database.Cursor;

import com.ixtatec.assistant.plugin.GameCard;

import java.util.ArrayList;
import java.util.List;

public class DownloadRecordDao {

    private Context context;
    private static DownloadRecordDao instance;

    /**
     * Not synchronized. Once the instance exists, the Context passed on later calls is ignored.
     */
    public static DownloadRecordDao getInstance(Context context) {
        if(instance == null) {
            instance = new DownloadRecordDao(context);
        }

        return instance;
    }

    private DownloadRecordDao(Context context) {
        this.context = context;
    }

    public List queryRecords() {
        // Passes no projection, selection or sort order, so every row and column comes back in the
        // provider's order.
        Cursor cursor = context.getContentResolver().query(GameCard.contentUri, null, null, null, null);
        List records = new ArrayList();

        // A null cursor or an empty result yields an empty list rather than null.
        if (cursor != null) {
            if(cursor.moveToFirst()) {
                do {
                    // Columns are looked up by name on every row, and each of these six must exist
                    // in the provider's result.
                    int cardId = cursor.getInt(cursor.getColumnIndex("card_id"));
                    String gameId = cursor.getString(cursor.getColumnIndex("game_id"));
                    long downloadId = cursor.getLong(cursor.getColumnIndex("download_id"));
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    String file = cursor.getString(cursor.getColumnIndex("file_name"));
                    String icon = cursor.getString(cursor.getColumnIndex("icon"));
                    GameCard gameCard = new GameCard();
                    gameCard.setCardId(cardId);
                    gameCard.setDownloadId(downloadId);
                    gameCard.setGameId(gameId);
                    gameCard.setStatus(status);
                    gameCard.setFile(file);
                    gameCard.setIcon(icon);

                    records.add(gameCard);
                } while(cursor.moveToNext());
            }

            cursor.close();
        }

        return records;
    }
}
