/*
 * Each tick hides the splash once GGMarketActivity.isBusy is set, which happens after the first
 * page loads; when the countdown ends, it finishes the activity.
 */
package com.ixtatec.assistant.crack.ui.market_new;

import android.os.CountDownTimer;

class PollingCountDownTimer extends CountDownTimer {
    final GGMarketActivity activity;

    public PollingCountDownTimer(GGMarketActivity aty, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = aty;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (GGMarketActivity.isBusy) {
            this.activity.hideSplash();
        }
    }

    @Override
    public void onFinish() {
        this.activity.finish();
    }
}
