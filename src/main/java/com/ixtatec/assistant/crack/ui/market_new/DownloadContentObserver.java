package com.ixtatec.assistant.crack.ui.market_new;

import android.app.Activity;
import android.database.ContentObserver;
import android.os.Handler;

import com.ixtatec.assistant.crack.ui.market.download.DownloadRepository;

/**
 * A change in the downloads provider brings the saved download records up to date.
 */
public class DownloadContentObserver extends ContentObserver {
    final Activity activity;

    public DownloadContentObserver(Activity activity) {
        super(new Handler());
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        DownloadRepository.getInstance(this.activity).syncDownloadStatus();
    }
}
