package com.ixtatec.assistant.crack.ui.market_new;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtatec.assistant.crack.util.SystemInfo;

/**
 * Shows the no-network popup while there is no connection and hides it when one comes back.
 */
class NetworkReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    NetworkReceiver(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SystemInfo.checkConnectivity(context)) {
            this.activity.dismissPopup();
        } else {
            this.activity.showPopup();
        }
    }
}
