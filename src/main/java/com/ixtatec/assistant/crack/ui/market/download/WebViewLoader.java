/*
 * Loads an HTML string into a new WebView that is never attached to a layout, with JavaScript
 * enabled. It exposes a NumberNetDiskJSInterface under the name lantevik, built with the game info
 * and download request, so the page's scripts can call into it. Run it on the main thread, since
 * it creates and drives a WebView.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.content.Context;
import android.webkit.WebView;

import com.lantevik.download.providers.downloads.DownloadExtras;
import com.ixtatec.assistant.crack.util.NumberNetDiskJSInterface;
import com.ixtatec.assistant.plugin.GameDownloadInfo;

final class WebViewLoader implements Runnable
{
    final Context context;
    final GameDownloadInfo gameInfo;
    final DownloadExtras downloadRequest;
    final String html;
    final String originUrl;

    WebViewLoader(final Context context, final GameDownloadInfo gameInfo, final DownloadExtras downloadRequest, final String html, final String url)
    {
        this.context = context;
        this.gameInfo = gameInfo;
        this.downloadRequest = downloadRequest;
        this.html = html;
        this.originUrl = url;
    }

    @Override
    public void run()
    {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new NumberNetDiskJSInterface(context, gameInfo, downloadRequest), "lantevik");
        // Every occurrence of the placeholder is replaced with originUrl. replaceAll treats the
        // replacement as a pattern replacement, so a dollar sign or backslash in the URL is read
        // specially.
        webView.loadData(html.replaceAll("__360_ORIGIN_URL__", originUrl), "text/html; charset=UTF-8", null);
    }
}
