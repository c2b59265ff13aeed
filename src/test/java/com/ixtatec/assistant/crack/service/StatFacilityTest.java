package com.ixtatec.assistant.crack.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixtatec.assistant.crack.util.PreferencesUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The app's stat events reach the server: game events at once, page times in the daily upload. */
@RunWith(RobolectricTestRunner.class)
public class StatFacilityTest {

    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startForApp();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<StandInServer.Request> await(String path) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (server.receivedOn(path).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return server.receivedOn(path);
    }

    @Test
    public void gameEventIsSentAsStatPage() throws Exception {
        PageRouter.reportEvent(context, 104, "1001", "com.example.game");

        StandInServer.Request sent = await("/view/v1/page").get(0);
        assertEquals("104", sent.query.get("id"));
        assertEquals("1001", sent.query.get("pa"));
        assertEquals("com.example.game", new JSONObject(sent.text("file")).getString("pkgname"));
    }

    @Test
    public void pageTimesAreUploadedOnceThePeriodHasPassed() throws Exception {
        PreferencesUtils.removeFeed();
        int state = DownloadTaskManager.trackVisibility(0, true, 49);
        DownloadTaskManager.trackPause(state, 49);

        // uploaded less than a period ago: kept
        PreferencesUtils.setLastFeedUploadTime(System.currentTimeMillis());
        ServiceStarter.start(context);
        Thread.sleep(300);
        assertTrue(server.receivedOn("/api/v1/game-report").isEmpty());

        PreferencesUtils.setLastFeedUploadTime(System.currentTimeMillis() - 25 * 3600000L);
        ServiceStarter.start(context);
        JSONArray records = new JSONObject(await("/api/v1/game-report").get(0).text("file")).getJSONArray("records");
        assertEquals(2, records.length());
        assertEquals(49, records.getJSONObject(1).getInt("id"));
        assertTrue(records.getJSONObject(1).has("duration"));
        long end = System.currentTimeMillis() + 5000;
        while (PreferencesUtils.getFeed().length() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(0, PreferencesUtils.getFeed().length());
    }
}
