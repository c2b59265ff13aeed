package com.ixtatec.assistant.crack.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.ixtatec.assistant.crack.CrackBatchResult;
import com.ixtatec.assistant.crack.RequestDataLoader;
import com.ixtatec.assistant.crack.ResponseHolder;
import com.ixtatec.assistant.crack.provider.resource.GameResourceColumns;
import com.ixtatec.assistant.crack.provider.resource.MarketPackageColumns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Protobuf requests of the screens through RequestDataLoader and RequestManager: a search. */
@RunWith(RobolectricTestRunner.class)
public class SearchRequestTest {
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

    static ResponseHolder run(Context context, Request request) {
        return new RequestDataLoader(context, request).fetchResult();
    }

    @Test
    public void searchComesBackParsedAndStored() throws Exception {
        Request request = new Request(RequestManager.COMMAND_GAME_SEARCH);
        request.putExtra("extra_keyword", "star");
        ResponseHolder holder = run(context, request);

        assertEquals(0, holder.resultCode);
        CrackBatchResult reply = CrackBatchResult.parseFrom(holder.data.getByteArray("message"));
        assertEquals(1, reply.getItems().size());
        assertEquals("Star Miner", reply.getItems().get(0).getGameInfo().getGameName());
        try (Cursor c = context.getContentResolver().query(MarketPackageColumns.CONTENT_URI, null,
                "game_id = ?", new String[]{"1001"}, null)) {
            assertEquals(1, c.getCount());
        }
        try (Cursor c = context.getContentResolver().query(GameResourceColumns.CONTENT_URI, null, null, null, null)) {
            assertEquals(2, c.getCount());
        }
    }

    @Test
    public void errorReplyAndDeadHostReachTheErrorPath() {
        Request topic = new Request(RequestManager.COMMAND_TOPIC_GAMES);
        topic.addParam("extra_topic_id", 999L);
        assertEquals(RequestManager.ERROR_CONNECTION, run(context, topic).resultCode);

        server.stop();
        Request search = new Request(RequestManager.COMMAND_GAME_SEARCH);
        search.putExtra("extra_keyword", "racer");
        ResponseHolder holder = run(context, search);
        assertEquals(RequestManager.ERROR_CONNECTION, holder.resultCode);
        assertNull(holder.data);
        assertTrue(server.receivedOn("/api/market/search/game").isEmpty());
    }
}
