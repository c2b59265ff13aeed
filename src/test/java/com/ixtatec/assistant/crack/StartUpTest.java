package com.ixtatec.assistant.crack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.util.CrashReporter;
import com.ixtatec.assistant.crack.util.PreferencesUtils;
import com.ixtatec.assistant.plugin.PluginManager;
import com.lantevik.service.LanteVikService;
import com.lantevik.service.PluginRegistry;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The app's start (IPlayApplication.onCreate in the main process) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    /** A self-signed certificate: the app's signature, which the host-list request reads. */
    public static final String CERT = "MIIBxTCCAS6gAwIBAgIJAJrNPcL+QZ1lMA0GCSqGSIb3DQEBCwUAMBIxEDAOBgNVBAMTB3N0YW5kaW4wIBcNMjYxMjE0MDY0NTAzWhgPMjEyNjExMjAwNjQ1MDNaMBIxEDAOBgNVBAMTB3N0YW5kaW4wgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJAoGBAImM5xifdYmwjXdHpzKp4CZrC+m0lLW7NIAFzPPREP6Skn0uEbhFpCOqkBh1t1yqV1huskqeCl5YV+uVvdrSejgSRnTgDy0EibinCmmnF1ZDOjRp5kopx8ZB/gILAoLueVN5ivZmWn5boX4CPcZCzKGe3fIN8v1EnfZld5i1boPLAgMBAAGjITAfMB0GA1UdDgQWBBRJmr36IuAWxv4DxOiB7TYTflRiTTANBgkqhkiG9w0BAQsFAAOBgQB27ti+5x1ITNZNF3k4SBdGfynY4Se9d9ZTQp3Y0DO4MERkTPB9L7DE05BKrm894FP8fhbOBcsU75uaqKMFwbFMQm9hEqcGDs3A0Id512vHYQuQnthMajWzUTjgKFpjjMkG6D5hwZyTsjAJ8wyU74SsWPPG0SNeGKzmyL+mCuKjeQ==";

    private StandInServer server;
    private IPlayApplication app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startForApp();
        app = (IPlayApplication) RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[] {new Signature(Base64.decode(CERT, Base64.DEFAULT))};
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startStartsTheServicesAndAsksTheServer() throws Exception {
        server.catalogue.root.getJSONObject("latestVersion").put("versionCode", 7);
        app.onCreate();

        assertNotNull(IPlayApplication.wxApi);
        assertNotNull(IPlayApplication.pluginFile);
        assertNotNull(PluginManager.getInstance());
        assertNotNull(PluginRegistry.getInstance());
        assertEquals(0, LanteVikService.getInstance().getState());
        await(() -> !server.receivedOn("/view/v1/get-server").isEmpty());
        await(() -> PreferencesUtils.getUpdata(app));
        assertEquals(7, PreferencesUtils.getRemoteVersion(app));
    }

    @Test
    public void crashIsKeptAndReportedAtTheNextStart() throws Exception {
        Throwable[] passedOn = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = new CrashReporter.UnhandledExceptionHandler((t, e) -> passedOn[0] = e);
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom at start"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertTrue(prefs.getString("Crash", "").contains("boom at start"));
        assertNotNull(passedOn[0]);

        app.onCreate();

        await(() -> !server.receivedOn("/api/v1/error-report").isEmpty());
        JSONObject report = new JSONObject(server.receivedOn("/api/v1/error-report").get(0).text("file"));
        assertTrue(report.getString("stackTrace").contains("IllegalStateException: boom at start"));
        await(() -> !prefs.contains("Crash"));
    }

    @Test
    public void failedReportIsKeptForTheNextStart() throws Exception {
        server.stop();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString("Crash", "trace").commit();

        app.onCreate();

        await(() -> prefs.contains("Crash"));
        assertEquals("trace", prefs.getString("Crash", null));
    }

    @Test
    public void aRequestStillWalkingTheHostsEndsWhenTheServerGivesAShorterList() throws Exception {
        // the first ask fails at once, the second is held until the host list has been replaced
        AtomicInteger asks = new AtomicInteger();
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        server.route(ServerClient.latestVersionPath, request -> {
            if (asks.incrementAndGet() == 2) {
                held.countDown();
                release.await(10, TimeUnit.SECONDS);
            }
            return StandInServer.Reply.json(new JSONObject().put("result", new JSONObject().put("code", 1)));
        });
        String set = System.getProperty("crack.server");
        System.clearProperty("crack.server"); // the built-in host list, as on a phone
        List<String> builtIn = new ArrayList<String>(ServerClient.serverHosts);
        Field verified = ServerClient.class.getDeclaredField("hostsVerified");
        verified.setAccessible(true);
        boolean wasVerified = verified.getBoolean(null);
        try {
            verified.setBoolean(null, false);
            ServerClient.serverHosts.clear();
            for (int n = 0; n < 3; n++) {
                ServerClient.serverHosts.add(server.baseUrl());
            }
            Thread request = new Thread(() -> ServerClient.requestFirstOk(app, ServerClient.latestVersionPath));
            request.start();
            assertTrue(held.await(10, TimeUnit.SECONDS));
            ServerClient.refreshServerHosts(app); // the stand-in gives one host
            release.countDown();
            request.join(10000);
            assertFalse("the request never ended", request.isAlive());
        } finally {
            release.countDown();
            verified.setBoolean(null, wasVerified);
            ServerClient.serverHosts.clear();
            for (String host : builtIn) {
                ServerClient.serverHosts.add(host);
            }
            System.setProperty("crack.server", set);
        }
    }

    static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
