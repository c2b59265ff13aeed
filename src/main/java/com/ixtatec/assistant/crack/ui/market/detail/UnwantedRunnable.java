/*
 * Hides the animated want icon and tags the static icon "unwanted" for ForecastDetailsActivity,
 * leaving that icon's image unchanged.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.view.View;

class UnwantedRunnable implements Runnable {

    final ForecastDetailsActivity activity;

    UnwantedRunnable(ForecastDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.wantAnimIcon.setVisibility(View.GONE);
        activity.wantIcon.setTag("unwanted");
    }
}
