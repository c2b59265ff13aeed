package com.ixtatec.assistant.crack.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ixtatec.assistant.crack.RequestJsonLoader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

/** Page requests of the screens: JSON through RequestJsonLoader and ServerClient. */
@RunWith(RobolectricTestRunner.class)
public class PageRequestTest {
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

    @Test
    public void pageRequestComesBackParsed() throws Exception {
        Request request = new Request(0);
        request.putParam("requestUrl", "/view/v1/page?id=4");
        JSONObject page = new RequestJsonLoader(context, request).fetchJson();

        assertEquals(0, page.getJSONObject("result").getInt("code"));
        assertEquals(4, page.getJSONObject("page").getInt("pageId"));
        assertEquals(server.baseUrl(), page.getString("baseurl"));
        for (StandInServer.Request received : server.receivedOn("/view/v1/page")) {
            JSONObject sent = new JSONObject(received.text("file"));
            assertEquals(context.getPackageName(), sent.getJSONObject("caller").getString("pkgName"));
        }
    }

    @Test
    public void errorReplyAndDeadHostGiveNoJson() throws Exception {
        // an error report without its stack trace is refused with result.code 1
        Request request = new Request(5);
        request.putParam("requestUrl", "/api/v1/error-report");
        assertNull(new RequestJsonLoader(context, request).fetchJson());
        assertEquals(1, server.receivedOn("/api/v1/error-report").size());

        server.stop();
        Request page = new Request(0);
        page.putParam("requestUrl", "/view/v1/page?id=4");
        assertNull(new RequestJsonLoader(context, page).fetchJson());
    }

    /** ServerClient follows crack.server as it is when it makes a request, never its built-in hosts. */
    @Test
    public void serverClientUsesTheServerSetNow() throws Exception {
        assertEquals(1, ServerClient.requestFirstOk(context, ServerClient.latestVersionPath).getInt("version"));
        StandInServer second = StandInServer.startForApp();
        try {
            assertEquals(1, ServerClient.requestFirstOk(context, ServerClient.latestVersionPath).getInt("version"));
            assertFalse(second.receivedOn(ServerClient.latestVersionPath).isEmpty());
            assertEquals(Collections.singletonList(second.baseUrl()), ServerClient.serverHosts);
        } finally {
            second.stop();
        }
    }

    @Test
    public void anEventGoesOnToTheNextHostWhenOneCannotBeReached() throws Exception {
        String set = System.getProperty("crack.server");
        System.clearProperty("crack.server"); // the built-in host list, as on a phone
        List<String> builtIn = new ArrayList<String>(ServerClient.serverHosts);
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        try {
            ServerClient.serverHosts.clear();
            ServerClient.serverHosts.add("http://127.0.0.1:" + closed.getLocalPort());
            ServerClient.serverHosts.add(server.baseUrl());
            ServerClient.postEvent(context, "/api/v1/game-report", null);
            assertEquals(1, server.receivedOn("/api/v1/game-report").size());
        } finally {
            ServerClient.serverHosts.clear();
            for (String host : builtIn) {
                ServerClient.serverHosts.add(host);
            }
            System.setProperty("crack.server", set);
        }
    }
}
