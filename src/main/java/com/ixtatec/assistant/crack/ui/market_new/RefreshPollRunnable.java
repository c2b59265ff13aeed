/*
 * Reposts itself on rootLayout's first child every 1000 ms, so once posted it repeats until
 * removed, as renderPage and onDetach do.
 */
package com.ixtatec.assistant.crack.ui.market_new;

class RefreshPollRunnable implements Runnable {
    final MarketPageFragment fragment;

    RefreshPollRunnable(MarketPageFragment marketPageFragment) {
        this.fragment = marketPageFragment;
    }

    @Override
    public void run() {
        this.fragment.rootLayout.getChildAt(0).postDelayed(this.fragment.refreshRunnable, 1000);
    }
}
