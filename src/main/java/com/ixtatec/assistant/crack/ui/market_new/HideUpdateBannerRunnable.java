package com.ixtatec.assistant.crack.ui.market_new;

/**
 * Sets splashImage to GONE (8) and must run on the UI thread.
 */
class HideUpdateBannerRunnable implements Runnable {
    final VersionCheckThread checker;

    HideUpdateBannerRunnable(VersionCheckThread versionCheckThread) {
        this.checker = versionCheckThread;
    }

    @Override
    public void run() {
        this.checker.activity.splashImage.setVisibility(8);
    }
}
