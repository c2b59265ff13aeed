package com.ixtatec.assistant.crack.service;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ixtatec.assistant.crack.request.ServerClient;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's stat events, sent to the server through ServerClient, one at a time on a worker
 * thread. Every event is a page request "/view/v1/page?id=N[&pa=...]", the form of the habit URLs
 * the server hands out with its actions. The page counters are DownloadTaskManager.
 */
public class PageRouter {

    static final String STAT_PATH = "/view/v1/page?id=";

    private static final ExecutorService sender = Executors.newSingleThreadExecutor();

    /**
     * Sends a stat URL as it is, e.g. an action's habit URL or "/view/v1/page?id=5013&pa=<keyword>".
     */
    public static void route(Context context, String url) {
        send(context, url, null);
    }

    public static void openPage(Context context, String url) {
        route(context, url);
    }

    public static void requestPage(Context context, String url) {
        route(context, url);
    }

    /**
     * A game event: code 101 download started, 102 failed, 103 restarted, 104 finished, 105
     * address failed, 11 installed, 201/203 net-disk download; pa is the game id, the package
     * name goes in the request body as "pkgname".
     */
    public static void reportEvent(Context context, int code, String gameId, String pkgName) {
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("pkgname", pkgName == null ? "" : pkgName);
        send(context, STAT_PATH + code + "&pa=" + (gameId == null ? "" : Uri.encode(gameId)), fields);
    }

    public static void sendStat(Context context, int code, String gameId, String pkgName) {
        reportEvent(context, code, gameId, pkgName);
    }

    public static void sendEvent(Context context, int code, String gameId, String pkgName) {
        reportEvent(context, code, gameId, pkgName);
    }

    public static void open(Context context, int code, String gameId, String pkgName) {
        reportEvent(context, code, gameId, pkgName);
    }

    public static void dispatch(Context context, int code, String gameId, String pkgName) {
        reportEvent(context, code, gameId, pkgName);
    }

    private static void send(Context context, final String url, final HashMap<String, String> fields) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        sender.execute(new Runnable() {
            @Override
            public void run() {
                ServerClient.postEvent(appContext, url, fields);
            }
        });
    }
}
