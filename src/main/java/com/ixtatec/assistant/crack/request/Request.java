package com.ixtatec.assistant.crack.request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One request for RequestManager or RequestJsonLoader: a command and its values. putExtra, put,
 * putBoolean, addParam, putParam and addHeader all write the same map, and every getter reads it,
 * so a value put under one name is read under any other. Two requests are equal when their command
 * and values are, which is what the cache and isRunning go by; the flags are not part of it.
 */
public class Request {

    private final int command;
    private final HashMap<String, Object> values = new HashMap<String, Object>();
    private boolean needListener = true;
    private boolean cacheable = true;
    private boolean forceRefresh = false;

    public Request(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }

    public Request putExtra(String key, String value) {
        values.put(key, value);
        return this;
    }

    public Request putExtra(String key, int value) {
        values.put(key, value);
        return this;
    }

    public Request put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public Request putBoolean(String key, boolean value) {
        values.put(key, value);
        return this;
    }

    public Request addParam(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Request putParam(String key, String value) {
        values.put(key, value);
        return this;
    }

    public Request addHeader(String key, String value) {
        values.put(key, value);
        return this;
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    public Serializable getSerializable(String key) {
        return (Serializable) values.get(key);
    }

    /** The value as text, or null when there is none. */
    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public String getParam(String key) {
        return getString(key);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    /** Numbers and numeric text are read; anything else gives def. */
    public int getInt(String key, int def) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? def : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long getLong(String key) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean getBoolean(String key, boolean def) {
        Object value = values.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value == null ? def : Boolean.parseBoolean(value.toString());
    }

    /** When false, RequestManager reports to no listener. */
    public void setNeedListener(boolean needListener) {
        this.needListener = needListener;
    }

    public boolean isNeedListener() {
        return needListener;
    }

    /** When false, the result is neither kept nor served from the cache. */
    public void setNeedCache(boolean needCache) {
        this.cacheable = needCache;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    /** When true, a cached result is not served first; the fresh one still replaces it. */
    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Request)) {
            return false;
        }
        Request other = (Request) o;
        return command == other.command && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return command * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        return "Request{" + command + " " + values + "}";
    }
}
