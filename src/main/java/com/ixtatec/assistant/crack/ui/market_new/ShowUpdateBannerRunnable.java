package com.ixtatec.assistant.crack.ui.market_new;

import android.view.View;

/**
 * Sets splashImage to VISIBLE and must run on the UI thread.
 */
class ShowUpdateBannerRunnable implements Runnable {
    final VersionCheckThread checker;

    ShowUpdateBannerRunnable(VersionCheckThread versionCheckThread) {
        this.checker = versionCheckThread;
    }

    @Override
    public void run() {
        this.checker.activity.splashImage.setVisibility(View.VISIBLE);
    }
}
