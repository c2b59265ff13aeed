package com.lantevik.download.providers.downloads;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Asks the page for another captcha; its image comes back through the captcha callback.
 */
final class RefreshClickListener implements View.OnClickListener {
    final DownloadProcessActivity activity;
    final DownloadLayer webView;
    final ImageView imageView;
    final ProgressBar progressBar;

    RefreshClickListener(DownloadProcessActivity activity, DownloadLayer webView, ImageView imageView, ProgressBar progressBar) {
        this.activity = activity;
        this.webView = webView;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View v) {
        progressBar.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(null);
        webView.refreshVerifyCode();
    }
}
