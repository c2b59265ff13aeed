package com.ixtatec.assistant.plugin.entity;

import org.json.JSONArray;

/**
 * 网页下载链接列表: a list of the same form as DirectDownload.
 */
public class WebViewDownload extends DirectDownload {

    public WebViewDownload(JSONArray jsonArray) {
        super(jsonArray);
    }
}
