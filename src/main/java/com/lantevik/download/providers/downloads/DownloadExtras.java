package com.lantevik.download.providers.downloads;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The string-keyed values kept with a download in the download_extra column, stored as JSON.
 * Text that isn't JSON, and null, parse to an empty set.
 */
public class DownloadExtras {
    private final JSONObject values;

    public DownloadExtras() {
        this(new JSONObject());
    }

    private DownloadExtras(JSONObject values) {
        this.values = values;
    }

    public static DownloadExtras parse(String extraString) {
        return fromJson(extraString);
    }

    public static DownloadExtras fromJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new DownloadExtras(new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new DownloadExtras();
    }

    public String toExtraString() {
        return toJson();
    }

    public String toJson() {
        return values.toString();
    }

    /** Null when the key isn't set. */
    public String getString(String key) {
        return values.has(key) ? values.optString(key) : null;
    }

    public String getExtra(String key) {
        return getString(key);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return values.optInt(key, defaultValue);
    }

    public void put(String key, String value) {
        set(key, value);
    }

    public void put(String key, int value) {
        set(key, value);
    }

    public void putString(String key, String value) {
        set(key, value);
    }

    public void putInt(String key, int value) {
        set(key, value);
    }

    private void set(String key, Object value) {
        try {
            values.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
