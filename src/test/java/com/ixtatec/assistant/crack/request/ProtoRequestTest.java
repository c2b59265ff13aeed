package com.ixtatec.assistant.crack.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.ixtatec.assistant.crack.ApiPaths;
import com.ixtatec.assistant.crack.RequestDataLoader;
import com.ixtatec.assistant.crack.ResponseHolder;
import com.ixtatec.assistant.crack.SyncReply;
import com.ixtatec.assistant.crack.provider.resource.GameResourceColumns;
import com.ixtatec.assistant.crack.provider.resource.MarketPackageColumns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Protobuf requests of the screens through RequestDataLoader: a detail screen's developer games. */
@RunWith(RobolectricTestRunner.class)
public class ProtoRequestTest {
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

    /** The request's fresh result (RequestManager keeps results across the tests). */
    static ResponseHolder run(Context context, Request request) {
        request.setCacheable(false);
        return new RequestDataLoader(context, request).fetchResult();
    }

    /** What DescriptionFragment builds for the developer's other games. */
    static Request developerGames(String developer) {
        Request request = RequestFactory.createDeveloperGamesRequest();
        request.addParam("EXTRA_DEVELOPER", developer);
        return request;
    }

    @Test
    public void developerGamesComeBackParsedAndStored() throws Exception {
        ResponseHolder holder = run(context, developerGames("Nova Works"));

        assertEquals(0, holder.resultCode);
        SyncReply reply = SyncReply.parseFrom(holder.data.getByteArray("message"));
        assertEquals(3, reply.getItems().size());
        assertEquals("Star Miner", reply.getItems().get(0).getGameInfo().getGameName());
        try (Cursor c = context.getContentResolver().query(MarketPackageColumns.CONTENT_URI, null,
                "game_id = ?", new String[]{"1001"}, null)) {
            assertEquals(1, c.getCount());
        }
        try (Cursor c = context.getContentResolver().query(GameResourceColumns.CONTENT_URI, null, null, null, null)) {
            assertEquals(3, c.getCount());
        }
    }

    @Test
    public void errorReplyAndDeadHostReachTheErrorPath() {
        Request missing = RequestFactory.forecastDetail();
        missing.addParam("forecast_game_id", "9999");
        assertEquals(RequestManager.ERROR_CONNECTION, run(context, missing).resultCode);

        server.stop();
        ResponseHolder holder = run(context, developerGames("Nova Works"));
        assertEquals(RequestManager.ERROR_CONNECTION, holder.resultCode);
        assertNull(holder.data);
        assertTrue(server.receivedOn(ApiPaths.developerGamesPath).isEmpty());
    }
}
