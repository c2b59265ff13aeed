/*
 * Reports whether the notification detail activity's current tab, the tabFragments entry under
 * fromTypeSix, is scrolled to its top. A missing fragment counts as not at top.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

class NotificationBackPressDelegate implements Scrollable {
    NotificationBackPressDelegate(LabelDetailsForNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isAtTop() {
        Scrollable scrollable = (Scrollable) activity.tabFragments.get(activity.fromTypeSix);
        return scrollable != null && scrollable.isAtTop();
    }

    final LabelDetailsForNotificationActivity activity;
}
