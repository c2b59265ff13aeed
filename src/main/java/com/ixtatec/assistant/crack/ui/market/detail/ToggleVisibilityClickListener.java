/*
 * Each tap toggles the detail activity's info layout between shown and gone and swaps the icon to
 * match. Any state other than GONE, including INVISIBLE, counts as shown and collapses.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.view.View;

import com.ixtatec.assistant.crack.R;

class ToggleVisibilityClickListener implements View.OnClickListener {
    ToggleVisibilityClickListener(LabelDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.detailInfoLayout.getVisibility() == View.GONE) {
            activity.detailInfoLayout.setVisibility(View.VISIBLE);
            activity.infoIcon.setImageResource(R.drawable.icon_shouqi);
        } else {
            activity.detailInfoLayout.setVisibility(View.GONE);
            activity.infoIcon.setImageResource(R.drawable.icon_zy_jrgg);
        }
    }

    final LabelDetailsActivity activity;
}
