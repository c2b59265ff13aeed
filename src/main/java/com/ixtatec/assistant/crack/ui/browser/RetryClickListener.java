/*
 * Retry button handler that hides the error view and reloads the fragment's index URL; when no URL
 * was set, it only hides the view.
 */
package com.ixtatec.assistant.crack.ui.browser;

import android.text.TextUtils;
import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BrowserFragment fragment;

    RetryClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.errorView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(fragment.indexUrl)) {
            fragment.webView.loadUrl(fragment.indexUrl);
        }
    }
}
