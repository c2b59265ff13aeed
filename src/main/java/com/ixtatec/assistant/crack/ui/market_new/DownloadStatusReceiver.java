package com.ixtatec.assistant.crack.ui.market_new;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A download started or was deleted, or a data package was found: the host refreshes its counts.
 */
class DownloadStatusReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    DownloadStatusReceiver(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.onDownloadsChanged();
    }
}
