package com.ixtatec.assistant.crack.service;

import com.ixtatec.assistant.crack.util.PreferencesUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The page and action counters of the stat facility (see PageRouter). Each visit, action or time
 * spent on a page is kept as a record {id, time[, duration]} in the feed of PreferencesUtils;
 * ServiceStarter uploads the feed once per upload period. Page ids: 7 search, 8 detail, 11
 * download manager, 14 comments, 49 my games, 50 assist area, 51 forum, 54 upgradable games, 56
 * filter; actions: 21 in-app link download, 55 web-page download.
 */
public class DownloadTaskManager {

    /**
     * When each page tracked by visibility became visible.
     */
    private static final HashMap<Integer, Long> shownSince = new HashMap<Integer, Long>();

    public static void recordEvent(int id) {
        addRecord(id, -1);
    }

    public static void recordDuration(int pageId, long millis) {
        addRecord(pageId, millis);
    }

    private static synchronized void addRecord(int id, long duration) {
        try {
            JSONObject record = new JSONObject();
            record.put("id", id);
            record.put("time", System.currentTimeMillis());
            if (duration >= 0) {
                record.put("duration", duration);
            }
            JSONArray feed = PreferencesUtils.getFeed();
            feed.put(record);
            PreferencesUtils.saveFeed(feed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportAction(int id) {
        recordEvent(id);
    }

    /**
     * The user leaves the app for what the state names (2: a game started from the app), kept as
     * an action record.
     */
    public static void setState(int state) {
        reportAction(state);
    }

    public static void trackPageEnter(int pageId) {
        recordEvent(pageId);
    }

    public static void enterPage(int pageId) {
        recordEvent(pageId);
    }

    public static void onPageStart(int pageId) {
        recordEvent(pageId);
    }

    public static void onPageResume(int pageId) {
        recordEvent(pageId);
    }

    public static void trackPageLeave(int pageId, long millis) {
        recordDuration(pageId, millis);
    }

    public static void leavePage(int pageId, long millis) {
        recordDuration(pageId, millis);
    }

    public static void onPageEnd(int pageId, long millis) {
        recordDuration(pageId, millis);
    }

    public static void onPagePause(int pageId, long millis) {
        recordDuration(pageId, millis);
    }

    /**
     * Drops the first count records (uploaded); those added meanwhile stay.
     */
    static synchronized void removeRecords(int count) {
        JSONArray feed = PreferencesUtils.getFeed();
        JSONArray rest = new JSONArray();
        for (int i = count; i < feed.length(); i++) {
            rest.put(feed.opt(i));
        }
        PreferencesUtils.saveFeed(rest);
    }

    /**
     * For a page in a pager (setUserVisibleHint): state is what the last call returned (1 while
     * the page is shown, 0 otherwise). Showing counts a visit; hiding a shown page sends its time.
     */
    public static int trackVisibility(int state, boolean visible, int pageId) {
        if (visible) {
            synchronized (shownSince) {
                shownSince.put(pageId, System.currentTimeMillis());
            }
            recordEvent(pageId);
            return 1;
        }
        return trackPause(state, pageId);
    }

    /**
     * onPause of a pager page: a shown page sends its time and is no longer tracked.
     */
    public static int trackPause(int state, int pageId) {
        if (state == 1) {
            Long since;
            synchronized (shownSince) {
                since = shownSince.remove(pageId);
            }
            if (since != null) {
                recordDuration(pageId, System.currentTimeMillis() - since);
            }
        }
        return 0;
    }
}
