/*
 * Object intended for page script under the name in JS_NAME. Script calls arrive on a WebView
 * background thread, so download and toast requests are posted as tasks to a main-looper handler.
 * It keeps the application context rather than an activity, and reports the current page location
 * to script as an int.
 */
package com.ixtatec.assistant.crack.ui.browser;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class JsPlugin {
    public static final String TAG = "JsPlugin";
    public static final String JS_NAME = "lantevik";
    Context mContext;
    private PageLocation mPageLocation = PageLocation.UNKNOWN;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public JsPlugin(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setPageLocation(PageLocation pageLocation) {
        this.mPageLocation = pageLocation;
    }

    @JavascriptInterface
    public void enqueueDownload(final String gameId, final String filename, final String playType, final String extraPath) {
        mHandler.post(new EnqueueDownloadTask(this, extraPath, gameId, filename, playType));
    }

    /**
     * 显示一个吐丝提示
     */
    @JavascriptInterface
    public void toast(String message) {
        Log.e("dbg", "toast()" + message);
        if (!TextUtils.isEmpty(message)) {
            mHandler.post(new ToastTask(this, message));
        }
    }

    @JavascriptInterface
    public int getPageLocation() {
        // A null location reads as 0, the same value as UNKNOWN.
        return mPageLocation == null ? 0 : mPageLocation.getValue();
    }

}
