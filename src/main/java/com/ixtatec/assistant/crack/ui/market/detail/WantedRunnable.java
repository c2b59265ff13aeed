/*
 * Hides the animated want icon, switches the static icon to the wanted image and tags it "wanted",
 * so the tag records its current state.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.view.View;

import com.ixtatec.assistant.crack.R;

class WantedRunnable implements Runnable {

    final ForecastDetailsActivity activity;

    WantedRunnable(ForecastDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.wantAnimIcon.setVisibility(View.GONE);
        activity.wantIcon.setImageResource(R.drawable.forecast_detail_wanted);
        activity.wantIcon.setTag("wanted");
    }
}
