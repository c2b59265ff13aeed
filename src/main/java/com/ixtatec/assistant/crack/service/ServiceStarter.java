package com.ixtatec.assistant.crack.service;

import android.content.Context;

import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.util.PreferencesUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Run at the app's start: once the upload period (PreferencesUtils.getFeedUploadPeriod, in hours)
 * has passed since the last upload, the stat records kept by DownloadTaskManager are posted to the
 * server on a worker thread. A failed upload keeps them for the next start.
 */
public class ServiceStarter {

    public static void start(Context context) {
        final Context appContext = context.getApplicationContext();
        long last = PreferencesUtils.getLastFeedUploadTime();
        long period = PreferencesUtils.getFeedUploadPeriod() * 3600000L;
        if (last >= 0 && System.currentTimeMillis() - last < period) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadFeed(appContext);
            }
        }, "stat-upload").start();
    }

    static synchronized void uploadFeed(Context context) {
        JSONArray feed = PreferencesUtils.getFeed();
        if (feed.length() == 0) {
            PreferencesUtils.setLastFeedUploadTime(System.currentTimeMillis());
            return;
        }
        JSONObject reply = ServerClient.postRecords(context, ServerClient.gameReportPath, feed);
        if (reply != null && reply.optJSONObject("result") != null
                && reply.optJSONObject("result").optInt("code", -1) == 0) {
            DownloadTaskManager.removeRecords(feed.length());
            PreferencesUtils.setLastFeedUploadTime(System.currentTimeMillis());
        }
    }
}
