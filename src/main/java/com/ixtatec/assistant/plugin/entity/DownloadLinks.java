/*
 * Groups a game's webview and direct download links, each parsed from a JSON array under its key
 * constant and written back by getJSONObject.
 */
package com.ixtatec.assistant.plugin.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 下载链接实体
 */
public class DownloadLinks extends AbstractEntity implements Serializable {


    public static final String WEBVIEW_DOWNLOAD = "webview";
    public static final String DIRECT_DOWNLOAD = "direct";

    private WebViewDownload webViewDownload = null;
    private DirectDownload directDownload = null;

    public DownloadLinks(JSONObject dataJsonObject) {
        parseJson(dataJsonObject);
    }

    @Override
    public DownloadLinks parseJson(JSONObject dataJsonObject) {
        // With a null object neither field is created, so both stay null. The return value is
        // always null, not this instance.
        if (dataJsonObject != null) {
            webViewDownload = new WebViewDownload(dataJsonObject.optJSONArray(WEBVIEW_DOWNLOAD));
            directDownload = new DirectDownload(dataJsonObject.optJSONArray(DIRECT_DOWNLOAD));
        }
        return null;
    }

    @Override
    public JSONObject getJSONObject() {
        // If either field is null, the resulting exception is silently swallowed: a null webview
        // part gives an empty object, and a null direct part gives one holding only the webview
        // key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(WEBVIEW_DOWNLOAD, webViewDownload.getJsonArray());
            jsonObject.put(DIRECT_DOWNLOAD, directDownload.getJsonArray());
        } catch (Exception e) {
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return getJSONObject().toString();
    }

    public WebViewDownload getWebViewDownload() {
        return this.webViewDownload;
    }

    public void setWebViewDownload(WebViewDownload webViewDownload) {
        this.webViewDownload = webViewDownload;
    }

    public DirectDownload getDirectDownload() {
        return this.directDownload;
    }

    public void setDirectDownload(DirectDownload directDownload) {
        this.directDownload = directDownload;
    }


}
