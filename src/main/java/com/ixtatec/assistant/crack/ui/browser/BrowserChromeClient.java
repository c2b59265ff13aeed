/*
 * Chrome client for the browser fragment. It mirrors page load progress in the fragment's progress
 * bar and shows JavaScript alerts as native dialogs.
 */
package com.ixtatec.assistant.crack.ui.browser;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {
    final BrowserFragment fragment;

    BrowserChromeClient(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        // At 100 the bar is hidden. Any lower value makes a hidden bar visible again and sets its
        // progress, so the next page load brings the bar back.
        if (progress == 100) {
            fragment.progressBar.setVisibility(View.GONE);
        } else {
            if (fragment.progressBar.getVisibility() == View.GONE) {
                fragment.progressBar.setVisibility(View.VISIBLE);
            }
            fragment.progressBar.setProgress(progress);
        }
        super.onProgressChanged(view, progress);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The dialog is not cancelable, so it can only be closed with OK, which confirms the
        // JsResult. Returning true tells the WebView the alert was handled here.
        new AlertDialog.Builder(fragment.getActivity()).setMessage(message).setCancelable(false).setPositiveButton(android.R.string.ok, new JsAlertClickListener(this, result)).show();
        return true;
    }
}
