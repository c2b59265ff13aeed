package com.ixtatec.assistant.crack.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.ixtatec.assistant.crack.ApiPaths;
import com.ixtatec.assistant.crack.ProfileInfo;
import com.ixtatec.assistant.crack.SyncReply;
import com.ixtatec.assistant.crack.operation.ForecastWantOperation;
import com.ixtatec.assistant.crack.operation.GameSearchOperation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startForApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void everyRequestTheScreensBuildHasAHandlerAndJsonCommandsHaveNone() {
        RequestManager manager = RequestManager.getInstance();
        Request[] built = {RequestFactory.createFeedbackRequest(), RequestFactory.assistAreaRequest(),
                RequestFactory.createRequest(), RequestFactory.create(), RequestFactory.createVoteRequest(),
                RequestFactory.createDeveloperGamesRequest(), RequestFactory.forecastDetail(),
                RequestFactory.compatibility(), RequestFactory.createHotSearchWordsRequest()};
        for (Request request : built) {
            assertNotNull("command " + request.getCommand(), manager.getHandler(request.getCommand()));
        }
        assertTrue(manager.getHandler(19) instanceof ForecastWantOperation);
        assertTrue(manager.getHandler(RequestManager.COMMAND_GAME_SEARCH) instanceof GameSearchOperation);
        for (int command : new int[]{0, 1, 2, 3, 5, 99}) {
            assertNull(manager.getHandler(command));
        }
    }

    /** Records what a listener is told, in order. */
    static class Recorder implements RequestListener {
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch done = new CountDownLatch(1);

        public void onResult(Request request, Bundle bundle) {
            calls.add("result");
            done.countDown();
        }

        public void onError(Request request, int resultCode) {
            calls.add("error " + resultCode);
            done.countDown();
        }

        public void onFailed(Request request) {
            calls.add("failed");
            done.countDown();
        }

        public void onCachedResult(Request request, Bundle bundle) {
            calls.add("cached");
        }

        Recorder await() throws InterruptedException {
            assertTrue(done.await(20, TimeUnit.SECONDS));
            return this;
        }
    }

    @Test
    public void aKeptResultComesFirstThenTheFreshOne() throws Exception {
        RequestManager manager = RequestManager.getInstance();
        Recorder first = new Recorder();
        // developers no other test asks for, since RequestManager keeps results across the tests
        manager.execute(ProtoRequestTest.developerGames("Kept Result Works"), first);
        assertEquals(Collections.singletonList("result"), first.await().calls);

        Recorder second = new Recorder();
        manager.execute(ProtoRequestTest.developerGames("Kept Result Works"), second);
        assertEquals(java.util.Arrays.asList("cached", "result"), second.await().calls);
        assertEquals(2, server.receivedOn(ApiPaths.developerGamesPath).size());

        Request forced = ProtoRequestTest.developerGames("Kept Result Works");
        forced.setForceRefresh(true);
        Recorder third = new Recorder();
        manager.execute(forced, third);
        assertEquals(Collections.singletonList("result"), third.await().calls);

        Request uncached = ProtoRequestTest.developerGames("Uncached Works");
        uncached.setCacheable(false);
        Recorder once = new Recorder();
        manager.execute(uncached, once);
        once.await();
        Recorder again = new Recorder();
        manager.execute(uncached, again);
        assertFalse(again.await().calls.contains("cached"));
    }

    @Test
    public void aRunningRequestIsNotStartedTwice() throws Exception {
        // the server holds the request until released, so the second call finds it running
        final CountDownLatch release = new CountDownLatch(1);
        server.route(ApiPaths.developerGamesPath, r -> {
            release.await(20, TimeUnit.SECONDS);
            return StandInServer.Reply.bytes(new SyncReply().setHeader(new ProfileInfo().setErrorCode(0)).toByteArray());
        });
        RequestManager manager = RequestManager.getInstance();
        Request request = ProtoRequestTest.developerGames("Held Works");
        request.setCacheable(false);
        Recorder one = new Recorder();
        Recorder two = new Recorder();
        manager.execute(request, one);
        manager.execute(ProtoRequestTest.developerGames("Held Works"), two);
        assertTrue(manager.isRunning(request));
        release.countDown();
        assertEquals(Collections.singletonList("result"), one.await().calls);
        assertEquals(Collections.singletonList("result"), two.await().calls);
        assertEquals(1, server.receivedOn(ApiPaths.developerGamesPath).size());
    }
}
