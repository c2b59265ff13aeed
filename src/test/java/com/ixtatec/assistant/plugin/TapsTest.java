package com.ixtatec.assistant.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixtatec.assistant.R;
import com.ixtatec.assistant.plugin.entity.Action;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Taps on a card's body or button reach the host's ActionClickListener with their code and payload. */
@RunWith(RobolectricTestRunner.class)
public class TapsTest extends CardsHost {

    @Test
    public void gameBodyOpensTheDetailAndItsButtonStartsTheDownload() throws Exception {
        View page = show("/view/v1/page?id=6&topic=201");
        View card = cardOf(withText(page, "Star Miner"));
        card.performClick();
        Action detail = last(1).action();
        assertEquals(1, detail.getActionType());
        assertEquals("1001", detail.getActionTarget());

        card.findViewById(R.id.action_button).performClick();
        JSONObject download = (JSONObject) last(1).payload;
        assertEquals("1001", download.getString("gameId"));
        assertEquals("com.standin.starminer", download.getString("pkgName"));
        assertEquals(server.baseUrl() + "/files/com.standin.starminer.apk",
                download.getJSONObject("downloadLinks").getJSONArray("direct").getJSONObject(0).getString("url"));
    }

    @Test
    public void videoCardDownloadsItsGameUnderTheGameName() throws Exception {
        View page = show("/view/v1/page?id=30");
        cardOf(withText(page, "Sky Pilot in flight")).findViewById(R.id.download_button).performClick();
        JSONObject download = (JSONObject) last(1).payload;
        assertEquals("1005", download.getString("gameId"));
        assertEquals("Sky Pilot", download.getString("gameName"));
    }

    @Test
    public void navigatorEntryOpensItsPageAndClearsItsBadge() throws Exception {
        View page = show("/view/v1/page?id=1");
        View entry = page.findViewById(R.id.item2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.badge2).getVisibility());
        entry.performClick();
        assertEquals("/view/v1/page?id=30", last(0).action().getActionTarget());
        assertEquals(View.GONE, page.findViewById(R.id.badge2).getVisibility());
        assertTrue(app.getSharedPreferences("navigator", Context.MODE_PRIVATE).getLong("lastUpdateTs2", 0) > 0);
    }

    @Test
    public void wantButtonWantsThenUnwantsAForecast() throws Exception {
        View page = show("/view/v1/page?id=8");
        View want = cardOf(withText(page, "Moon Colony")).findViewById(R.id.want_button);
        want.performClick();
        JSONObject data = last(2010).action().getActionData();
        assertEquals("3001", data.getString("gameId"));
        assertEquals("/view/v1/page?id=5020&forecast=3001", data.getString("gameUrl"));

        // the host's part of 2010: remember the want and tell the pages
        app.getSharedPreferences("wanted_game", Context.MODE_PRIVATE).edit().putInt("3001", 1).commit();
        app.sendBroadcast(new Intent("com.lantevik.forecast.state.changed"));
        idle();
        want.performClick();
        assertEquals("3001", last(2012).action().getActionData().getString("gameId"));
    }

    /** The card view (content description "card") that holds view. */
    static View cardOf(View view) {
        while (!"card".contentEquals(String.valueOf(view.getContentDescription()))) {
            view = (View) view.getParent();
        }
        return view;
    }
}
