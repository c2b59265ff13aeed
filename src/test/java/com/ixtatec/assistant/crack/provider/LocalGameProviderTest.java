package com.ixtatec.assistant.crack.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ixtatec.assistant.plugin.GameCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalGameProviderTest {

    @Test
    public void insertedCardIsQueriedBack() {
        ContentValues values = new ContentValues();
        values.put("game_id", "1001");
        values.put("card_id", 7);
        values.put("status", 2);
        Uri row = RuntimeEnvironment.getApplication().getContentResolver().insert(GameCard.contentUri, values);
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(row, null, null, null, null)) {
            c.moveToFirst();
            assertEquals("1001", c.getString(c.getColumnIndex("game_id")));
        }
    }
}
