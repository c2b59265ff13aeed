package com.ixtatec.assistant.plugin.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 直接下载链接列表
 */
public class DirectDownload implements Serializable {

    private List downloadLinks = new ArrayList();

    /**
     * A null array gives an empty list.
     */
    public DirectDownload(JSONArray jsonArray) {
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.optJSONObject(i) != null) {
                    downloadLinks.add(new DownloadLink(jsonArray.optJSONObject(i)));
                }
            }
        }
    }

    public JSONArray getJsonArray() {
        JSONArray jsonArray = new JSONArray();
        for (Object link : downloadLinks) {
            jsonArray.put(((DownloadLink) link).getJSONObject());
        }
        return jsonArray;
    }

    public List getDownloadLinks() {
        return downloadLinks;
    }
}
