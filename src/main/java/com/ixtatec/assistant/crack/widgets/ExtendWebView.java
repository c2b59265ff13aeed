/*
 * A WebView that always runs with JavaScript on and a JsPlugin exposed to page scripts, and that
 * can hide its horizontal scrolling from containers. Every constructor calls setupJavascript, so
 * the plugin exists before setPageLocation forwards a location to it.
 */
package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.ixtatec.assistant.crack.ui.browser.JsPlugin;
import com.ixtatec.assistant.crack.ui.browser.PageLocation;

public class ExtendWebView extends WebView {
    private JsPlugin mJsPlugin;
    private boolean mCanScrollHorizontally = false;

    public ExtendWebView(Context context) {
        super(context);
        setupJavascript();
    }

    public ExtendWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupJavascript();
    }

    public ExtendWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupJavascript();
    }

    /**
     * call the browser js method
     *
     * @param cmd method
     */
    public void performJsMethod(final String cmd) {
        // Runs cmd as script in the current page; for example "init()" is loaded as
        // "javascript:init();".
        this.loadUrl("javascript:" + cmd + ";");
    }

    private void setupJavascript() {
        /* Javascript support */
        this.getSettings().setJavaScriptEnabled(true);
        mJsPlugin = new JsPlugin(getContext());
        // Page scripts reach the plugin's exposed methods through the global name lantevik.
        this.addJavascriptInterface(mJsPlugin, "lantevik");
    }

    public void setPageLocation(PageLocation pageLocation){
        mJsPlugin.setPageLocation(pageLocation);
    }

    public void setCanScrollHorizontally(boolean canScrollHorizontally) {
        this.mCanScrollHorizontally = canScrollHorizontally;
    }

    public boolean isCanScrollHorizontally(){
        return mCanScrollHorizontally;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // This is off by default, so containers that ask whether the view can scroll sideways are
        // told no.
        if(mCanScrollHorizontally){
            return super.canScrollHorizontally(direction);
        } else {
            return false;
        }
    }
}
