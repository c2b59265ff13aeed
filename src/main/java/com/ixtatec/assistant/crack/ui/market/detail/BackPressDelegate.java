/*
 * Reports whether the currently selected tab page is scrolled to its top by asking the fragment
 * stored in activity.fragments under fromTypeFlag.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

class BackPressDelegate implements Scrollable {
    BackPressDelegate(LabelDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isAtTop() {
        Scrollable scrollable = (Scrollable) activity.fragments.get(activity.fromTypeFlag);
        // A missing fragment counts as not at top.
        return scrollable != null && scrollable.isAtTop();
    }

    final LabelDetailsActivity activity;
}
