package com.lantevik.download.providers.downloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    private static final String GAME_FILE = "/files/com.standin.starminer.apk";
    private Application app;
    private ContentResolver resolver;
    private DownloadProviderClient client;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        client = new DownloadProviderClient(resolver, app.getPackageName());
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void enqueuedGameIsSavedAndCompletionIsBroadcast() throws Exception {
        File dest = new File(app.getFilesDir(), "starminer.apk");
        DownloadExtras extras = new DownloadExtras();
        extras.putString("intent.extra_TITLE", "Star Miner");
        extras.putString("intent.extar.GAME_ID", "1001");
        long id = client.enqueue(new DownloadRequest(Uri.parse(server.baseUrl() + GAME_FILE))
                .setTitle("Star Miner").setDestinationUri(Uri.fromFile(dest)).setExtras(extras));

        waitForStatus(id, DownloadProviderClient.STATUS_SUCCESSFUL);
        assertEquals(200000, dest.length());
        try (Cursor c = client.query(new DownloadQuery().setFilterById(id))) {
            c.moveToFirst();
            assertEquals(Uri.fromFile(dest).toString(), c.getString(c.getColumnIndexOrThrow("local_uri")));
            assertEquals(dest.getPath(), c.getString(c.getColumnIndexOrThrow("local_filename")));
            assertEquals(200000, c.getLong(c.getColumnIndexOrThrow("bytes_so_far")));
            assertEquals(200000, c.getLong(c.getColumnIndexOrThrow("total_size")));
        }

        Intent done = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (DownloadsContract.ACTION_DOWNLOAD_COMPLETED.equals(intent.getAction())) {
                done = intent;
            }
        }
        assertEquals(id, done.getLongExtra("extra_download_id", -1));
        assertEquals(app.getPackageName(), done.getPackage());
        DownloadExtras sent = DownloadExtras.parse(done.getStringExtra("com.lantevik.downlaod.intent.extra_download_extra_uri"));
        assertEquals("1001", sent.getString("intent.extar.GAME_ID"));
    }

    @Test
    public void transferPausedMidwayKeepsItsBytesAndResumesWithRange() throws Exception {
        byte[] game = new byte[200000];
        new Random(7).nextBytes(game);
        AtomicLong id = new AtomicLong(-1);
        server.route("/paused.apk", request -> {
            while (server.receivedOn("/paused.apk").size() == 1 && id.get() < 0) {
                Thread.sleep(10);
            }
            if (server.receivedOn("/paused.apk").size() == 1) {
                client.pauseDownload(id.get()); // paused as its first bytes come
            }
            String range = request.headers.get("range");
            int from = range == null ? 0 : Integer.parseInt(range.substring(6, range.indexOf('-')));
            return new StandInServer.Reply(range == null ? 200 : 206, "application/octet-stream", Arrays.copyOfRange(game, from, game.length));
        });
        File dest = new File(app.getFilesDir(), "paused.apk");
        id.set(client.enqueue(new DownloadRequest(Uri.parse(server.baseUrl() + "/paused.apk")).setDestinationUri(Uri.fromFile(dest))));

        long end = System.currentTimeMillis() + 10000;
        long saved = 0;
        while (saved == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            try (Cursor c = client.query(new DownloadQuery().setFilterById(id.get()))) {
                c.moveToFirst();
                saved = c.getLong(c.getColumnIndexOrThrow("bytes_so_far"));
            }
        }
        client.resumeDownload(id.get());
        waitForStatus(id.get(), DownloadProviderClient.STATUS_SUCCESSFUL);
        assertEquals("bytes=" + saved + "-", server.receivedOn("/paused.apk").get(1).headers.get("range"));
        assertArrayEquals(game, java.nio.file.Files.readAllBytes(dest.toPath()));
    }

    @Test
    public void failingLinkEndsFailedWithItsHttpCode() throws Exception {
        long id = client.enqueue(new DownloadRequest(Uri.parse(server.baseUrl() + "/files/no-such-game.apk"))
                .setDestinationUri(Uri.fromFile(new File(app.getFilesDir(), "missing.apk"))));

        waitForStatus(id, DownloadProviderClient.STATUS_FAILED);
        assertEquals(404, rawStatus(id));
    }

    @Test
    public void wifiOnlyDownloadWaitsForWifi() throws Exception {
        long id = client.enqueue(new DownloadRequest(Uri.parse(server.baseUrl() + GAME_FILE))
                .setDestinationUri(Uri.fromFile(new File(app.getFilesDir(), "wifi.apk")))
                .setAllowedNetworkTypes(DownloadRequest.NETWORK_WIFI));
        waitForStatus(id, DownloadProviderClient.STATUS_PAUSED);
        assertEquals(DownloadsContract.STATUS_QUEUED_FOR_WIFI, rawStatus(id));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForStatus(id, DownloadProviderClient.STATUS_SUCCESSFUL);
    }

    @Test
    public void rawStatusesAreTranslatedAndFilteredByMask() {
        int[] raw = {192, 193, 196, 200, 404, 495};
        int[] translated = {2, 4, 4, 8, 16, 16};
        long[] ids = new long[raw.length];
        for (int i = 0; i < raw.length; i++) {
            ContentValues row = new ContentValues();
            row.put("status", raw[i]);
            ids[i] = ContentUris.parseId(resolver.insert(DownloadsContract.CONTENT_URI, row));
        }

        Map<Long, Integer> statuses = new HashMap<>();
        try (Cursor c = client.query(new DownloadQuery().setFilterById(ids))) {
            while (c.moveToNext()) {
                statuses.put(c.getLong(c.getColumnIndex("_id")), c.getInt(c.getColumnIndex("status")));
            }
        }
        for (int i = 0; i < raw.length; i++) {
            assertEquals(translated[i], (int) statuses.get(ids[i]));
        }

        // 23 = pending | running | paused | failed, as the downloading counter asks
        try (Cursor c = client.query(new DownloadQuery().setFilterByStatus(23))) {
            assertEquals(5, c.getCount());
        }
        try (Cursor c = client.query(new DownloadQuery().setFilterByStatus(DownloadProviderClient.STATUS_PAUSED))) {
            assertEquals(2, c.getCount());
        }
    }

    private int rawStatus(long id) {
        try (Cursor c = resolver.query(ContentUris.withAppendedId(DownloadsContract.CONTENT_URI, id), null, null, null, null)) {
            c.moveToFirst();
            return c.getInt(c.getColumnIndex("status"));
        }
    }

    private void waitForStatus(long id, int status) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        int now = 0;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try (Cursor c = client.query(new DownloadQuery().setFilterById(id))) {
                c.moveToFirst();
                now = c.getInt(c.getColumnIndex("status"));
            }
            if (now == status) {
                return;
            }
            Thread.sleep(50);
        }
        assertEquals(status, now);
    }
}
