/*
 * Each tap toggles the notification activity's detail layout between shown and gone and swaps the
 * thumb icon to match. Any state other than GONE, including INVISIBLE, counts as shown and
 * collapses.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.view.View;

import com.ixtatec.assistant.crack.R;

class NotificationToggleClickListener implements View.OnClickListener {
    NotificationToggleClickListener(LabelDetailsForNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.detailLayout.getVisibility() == View.GONE) {
            activity.detailLayout.setVisibility(View.VISIBLE);
            activity.thumbIconView.setImageResource(R.drawable.icon_shouqi);
        } else {
            activity.detailLayout.setVisibility(View.GONE);
            activity.thumbIconView.setImageResource(R.drawable.icon_zy_jrgg);
        }
    }
    final LabelDetailsForNotificationActivity activity;
}
