package com.lantevik.download.providers.downloads;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The hidden web view that opens a share page and runs the caller's script in it. The script
 * talks to the app through the object "lantevik" (onUrl, onVerify, onFailed) and defines
 * lantevikSubmit(code) and lantevikRefresh() for the captcha dialog. The object stays the same
 * while the callback behind it changes, so a new callback needs no page reload.
 */
class DownloadLayer extends WebView {
    interface Callback {
        /** The real address of the file. */
        void onUrl(String url);

        /** The page wants the code shown by this image (again, after a wrong code or a refresh). */
        void onVerify(String imageUrl);

        /** The page gives no address. */
        void onFailed();
    }

    private volatile Callback callback;

    DownloadLayer(Context context) {
        super(context);
        addJavascriptInterface(new Bridge(), "lantevik");
    }

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    void runScript(String script) {
        loadUrl("javascript:" + script);
    }

    void submitVerifyCode(String code) {
        runScript("lantevikSubmit(" + JSONObject.quote(code) + ")");
    }

    void refreshVerifyCode() {
        runScript("lantevikRefresh()");
    }

    /** Called by the page's script on a binder thread. */
    class Bridge {
        @JavascriptInterface
        public void onUrl(String url) {
            callback.onUrl(url);
        }

        @JavascriptInterface
        public void onVerify(String imageUrl) {
            callback.onVerify(imageUrl);
        }

        @JavascriptInterface
        public void onFailed() {
            callback.onFailed();
        }
    }
}
