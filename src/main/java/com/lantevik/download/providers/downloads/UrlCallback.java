package com.lantevik.download.providers.downloads;

import android.app.ProgressDialog;
import android.os.ResultReceiver;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import java.util.HashMap;

/**
 * The script's answers while the share page loads: the real address goes back to the caller with
 * the page's cookie; a captcha opens the verify dialog; no address opens the page in the browser.
 */
final class UrlCallback implements DownloadLayer.Callback {
    final DownloadProcessActivity activity;
    final WebSettings settings;
    final ResultReceiver resultReceiver;
    final ProgressDialog progressDialog;
    final String baseUrl;
    final String userAgent;
    final String title;
    final DownloadLayer webView;

    UrlCallback(DownloadProcessActivity activity, WebSettings settings, ResultReceiver resultReceiver,
                ProgressDialog progressDialog, String baseUrl, String userAgent, String title, DownloadLayer webView) {
        this.activity = activity;
        this.settings = settings;
        this.resultReceiver = resultReceiver;
        this.progressDialog = progressDialog;
        this.baseUrl = baseUrl;
        this.userAgent = userAgent;
        this.title = title;
        this.webView = webView;
    }

    @Override
    public void onUrl(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                activity.sendResult(resultReceiver, url, CookieManager.getInstance().getCookie(baseUrl), userAgent, baseUrl);
                activity.finish();
            }
        });
    }

    @Override
    public void onVerify(final String imageUrl) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                // The captcha image is fetched in the page's session.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Cookie", CookieManager.getInstance().getCookie(baseUrl));
                headers.put("Referer", baseUrl);
                headers.put("User-Agent", userAgent);
                activity.showVerifyDialog(resultReceiver, activity.getIntent().getStringExtra("extra_js_content"),
                        title, webView, imageUrl, headers);
            }
        });
    }

    @Override
    public void onFailed() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.cancel();
                activity.openUrlInBrowser(baseUrl);
            }
        });
    }
}
