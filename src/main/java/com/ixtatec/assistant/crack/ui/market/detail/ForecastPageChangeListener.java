package com.ixtatec.assistant.crack.ui.market.detail;

import android.support.v4.view.ViewPager;
import android.view.View;

class ForecastPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final ForecastDetailsActivity activity;

    ForecastPageChangeListener(ForecastDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * wantButton shows only on a DescriptionFragment page when a forecast exists, and other
     * pages hide it. On that page without a forecast its visibility is left unchanged.
     */
    @Override
    public void onPageSelected(int position) {
        activity.currentTab = position;
        Object fragment = activity.fragments.get(activity.currentTab);
        if (fragment instanceof DescriptionFragment) {
            if (activity.hasForecast()) {
                activity.wantButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.wantButton.setVisibility(View.GONE);
        }
    }
}
