package com.ixtatec.assistant.crack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A forecast game was wanted or unwanted: the pages redraw their want buttons.
 */
public class ForecastStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManagerHub.notifyStateListeners();
    }
}
