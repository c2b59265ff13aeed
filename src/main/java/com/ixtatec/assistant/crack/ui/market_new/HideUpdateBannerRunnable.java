package com.ixtatec.assistant.crack.ui.market_new;

import android.view.View;

/**
 * Sets splashImage to GONE and must run on the UI thread.
 */
class HideUpdateBannerRunnable implements Runnable {
    final VersionCheckThread checker;

    HideUpdateBannerRunnable(VersionCheckThread versionCheckThread) {
        this.checker = versionCheckThread;
    }

    @Override
    public void run() {
        this.checker.activity.splashImage.setVisibility(View.GONE);
    }
}
