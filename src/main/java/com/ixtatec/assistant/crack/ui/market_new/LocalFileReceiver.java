package com.ixtatec.assistant.crack.ui.market_new;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The local packages changed: the host refreshes its counts.
 */
class LocalFileReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    LocalFileReceiver(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.onDownloadsChanged();
    }
}
