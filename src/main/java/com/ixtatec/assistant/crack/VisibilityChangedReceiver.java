package com.ixtatec.assistant.crack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A market page was shown (2016) or hidden (2018): tells the pages listening for that page id.
 */
public class VisibilityChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManagerHub.notifyStateChange(intent.getIntExtra("extra_page_id", -1),
                intent.getIntExtra("extra_visibility_status", -1));
    }
}
