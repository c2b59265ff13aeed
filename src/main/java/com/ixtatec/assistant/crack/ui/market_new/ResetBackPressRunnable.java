package com.ixtatec.assistant.crack.ui.market_new;

/**
 * Accepts back presses again once the short pause after the last one is over.
 */
class ResetBackPressRunnable implements Runnable {
    final CustomPageActivity activity;

    ResetBackPressRunnable(CustomPageActivity customPageActivity) {
        this.activity = customPageActivity;
    }

    @Override
    public void run() {
        this.activity.backPressAllowed = true;
    }
}
