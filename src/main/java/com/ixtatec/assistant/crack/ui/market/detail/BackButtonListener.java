/*
 * Forwards a click to the given activity's back handling, so the clicked view acts the same as the
 * system back key.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final GameFilterActivity activity;

    BackButtonListener(GameFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
