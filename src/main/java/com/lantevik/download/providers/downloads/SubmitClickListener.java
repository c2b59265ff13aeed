package com.lantevik.download.providers.downloads;

import android.view.View;
import android.widget.EditText;

/**
 * Hands the typed captcha code to the page; the page answers through the captcha callback.
 */
final class SubmitClickListener implements View.OnClickListener {
    final DownloadProcessActivity activity;
    final EditText editText;
    final DownloadLayer webView;

    SubmitClickListener(DownloadProcessActivity activity, EditText editText, DownloadLayer webView) {
        this.activity = activity;
        this.editText = editText;
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        webView.submitVerifyCode(editText.getText().toString().trim());
    }
}
