package com.lantevik.download.providers.downloads;

import android.app.AlertDialog;
import android.os.ResultReceiver;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.HashMap;

/**
 * The script's answers while the captcha dialog is up: the real address goes back to the caller
 * with the session's cookie; a new captcha image is loaded; no address opens the page in the
 * browser.
 */
final class CaptchaCallback implements DownloadLayer.Callback {
    final DownloadProcessActivity activity;
    final WebSettings settings;
    final ResultReceiver resultReceiver;
    final AlertDialog dialog;
    final String jsContent;
    final HashMap<String, String> headers;
    final ImageView imageView;
    final ProgressBar progressBar;

    CaptchaCallback(DownloadProcessActivity activity, WebSettings settings, ResultReceiver resultReceiver, AlertDialog dialog,
                    String jsContent, HashMap<String, String> headers, ImageView imageView, ProgressBar progressBar) {
        this.activity = activity;
        this.settings = settings;
        this.resultReceiver = resultReceiver;
        this.dialog = dialog;
        this.jsContent = jsContent;
        this.headers = headers;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public void onUrl(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                String referer = headers.get("Referer");
                activity.sendResult(resultReceiver, url, CookieManager.getInstance().getCookie(referer),
                        settings.getUserAgentString(), referer);
                activity.finish();
            }
        });
    }

    @Override
    public void onVerify(final String imageUrl) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(null);
                headers.put("Cookie", CookieManager.getInstance().getCookie(headers.get("Referer")));
                activity.getSupportLoaderManager().restartLoader(0x01, null,
                        new CaptchaLoaderCallbacks(activity, activity, imageUrl, headers, imageView, progressBar));
            }
        });
    }

    @Override
    public void onFailed() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                activity.openUrlInBrowser(headers.get("Referer"));
                resultReceiver.send(0, null);
                activity.finish();
            }
        });
    }
}
