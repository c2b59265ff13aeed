package com.ixtatec.assistant.crack.ui.browser;

import android.widget.Toast;

/**
 * Shows the page's toast on the main thread.
 */
class ToastTask implements Runnable {
    final JsPlugin plugin;
    final String message;

    ToastTask(JsPlugin plugin, String message) {
        this.plugin = plugin;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(plugin.mContext, message, Toast.LENGTH_SHORT).show();
    }
}
