package com.ixtatec.assistant.crack.ui.market_new;

import android.database.ContentObserver;
import android.os.Handler;

import com.ixtatec.assistant.crack.ui.market.download.DownloadRepository;

/**
 * A change in the downloads provider brings the saved download records up to date.
 */
class DownloadContentObserver extends ContentObserver {
    final BaseActivity activity;

    DownloadContentObserver(BaseActivity baseActivity) {
        super(new Handler());
        this.activity = baseActivity;
    }

    @Override
    public void onChange(boolean selfChange) {
        DownloadRepository.getInstance(this.activity).syncDownloadStatus();
    }
}
