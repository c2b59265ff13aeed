/*
 * Reports whether the current tab of ForecastDetailsActivity is scrolled to its top by asking that
 * tab's fragment, which must implement Scrollable; a missing fragment counts as not at top.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

class ForecastPageScrollChecker implements Scrollable {

    final ForecastDetailsActivity activity;

    ForecastPageScrollChecker(ForecastDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isAtTop() {
        Scrollable fragment = (Scrollable) activity.fragments.get(activity.currentTab);
        if (fragment != null && fragment.isAtTop()) {
            return true;
        }
        return false;
    }
}
