package com.ixtatec.assistant.crack.ui.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the error text when the network comes or goes.
 */
class ConnectivityReceiver extends BroadcastReceiver {
    final BrowserFragment fragment;

    ConnectivityReceiver(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.getView() != null) {
            fragment.updateConnectivityText();
        }
    }
}
