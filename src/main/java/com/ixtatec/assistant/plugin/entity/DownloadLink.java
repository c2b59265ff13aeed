package com.ixtatec.assistant.plugin.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One download link of a game: a name and description to show, the url, and its type
 * (11 is a net-disk link, whose url DownloadStarter resolves to the file through the cached
 * address page; any other type is a web page that leads to the file, opened in the web download
 * screen).
 */
public class DownloadLink extends AbstractEntity implements Serializable {

    public static final String NAME = "name";
    public static final String DESC = "desc";
    public static final String TYPE = "type";
    public static final String URL = "url";

    private String name;
    private String desc;
    private int type;
    private String url;

    public DownloadLink(JSONObject jsonObject) {
        parseJson(jsonObject);
    }

    @Override
    public DownloadLink parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            name = jsonObject.optString(NAME, null);
            desc = jsonObject.optString(DESC, null);
            type = jsonObject.optInt(TYPE, -1);
            url = jsonObject.optString(URL, null);
        }
        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(NAME, name);
            jsonObject.put(DESC, desc);
            jsonObject.put(TYPE, type);
            jsonObject.put(URL, url);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
