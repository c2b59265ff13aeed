/*
 * WebViewClient for the browser fragment. It routes every navigation through the fragment's
 * handleUrl and shows and hides the progress bar around page loads. It records each finished URL
 * as the fragment's referer and copies the page title to the activity and the image interface. On
 * a load error it swaps in a bundled error page.
 */
package com.ixtatec.assistant.crack.ui.browser;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.util.ImageUtils;
import com.ixtatec.assistant.crack.widgets.ExtendWebView;

class BrowserWebViewClient extends WebViewClient {
    final BrowserFragment fragment;
    final ImageJSInterface jsInterface;
    final ExtendWebView webView;

    BrowserWebViewClient(BrowserFragment fragment, ImageJSInterface jsInterface, ExtendWebView webView) {
        this.fragment = fragment;
        this.jsInterface = jsInterface;
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return fragment.handleUrl(fragment.getActivity(), view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (fragment.showProgress) {
            fragment.setProgressVisible(true);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Stored first, so the next http link sends this page as its Referer even if the title
        // update below fails.
        fragment.referer = url;
        view.requestFocus();
        if (fragment.showProgress) {
            fragment.setProgressVisible(false);
        }
        // getActivity can be null once the fragment is detached; any failure while setting titles
        // is ignored.
        try {
            fragment.getActivity().setTitle(view.getTitle());
            jsInterface.setTitle(view.getTitle());
        } catch (Exception e) {
        }
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Loads the bundled asset error page and shows the native error view over it; the retry
        // listener hides the view and reloads indexUrl.
        webView.loadUrl("file:///android_asset/webview/error.html");
        fragment.errorView.setVisibility(View.VISIBLE);
        ImageUtils.asyncLoadImage(R.mipmap.ic_load_error, fragment.errorIcon);
    }

}
