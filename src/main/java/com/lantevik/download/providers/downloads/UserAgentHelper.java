package com.lantevik.download.providers.downloads;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * The web view's own user agent, so that the file is fetched as the browser that opened its page.
 */
class UserAgentHelper {
    private static UserAgentHelper instance;
    private final String userAgent;

    private UserAgentHelper(Context context) {
        userAgent = WebSettings.getDefaultUserAgent(context);
    }

    static synchronized UserAgentHelper get(Context context) {
        if (instance == null) {
            instance = new UserAgentHelper(context.getApplicationContext());
        }
        return instance;
    }

    String getUserAgent() {
        return userAgent;
    }
}
