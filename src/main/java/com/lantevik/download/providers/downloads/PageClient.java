package com.lantevik.download.providers.downloads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Runs the caller's script on every page the hidden web view finishes. When the share page itself
 * can't be loaded, it is opened in the browser instead.
 */
final class PageClient extends WebViewClient {
    final DownloadProcessActivity activity;
    final DownloadLayer webView;
    final String jsContent;
    final String baseUrl;

    PageClient(DownloadProcessActivity activity, DownloadLayer webView, String jsContent, String baseUrl) {
        this.activity = activity;
        this.webView = webView;
        this.jsContent = jsContent;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.runScript(jsContent);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (baseUrl.equals(failingUrl)) {
            activity.openUrlInBrowser(baseUrl);
            activity.finish();
        }
    }
}
