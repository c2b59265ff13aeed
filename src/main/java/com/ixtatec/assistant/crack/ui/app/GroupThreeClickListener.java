/*
 * Clears radio groups one and two when group three is clicked, so that only one of groups one, two
 * and three holds a choice.
 */
package com.ixtatec.assistant.crack.ui.app;

import android.view.View;

class GroupThreeClickListener implements View.OnClickListener {
    final ComplaintFromAssistantActivity activity;
    GroupThreeClickListener(ComplaintFromAssistantActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.radioGroupOne.clearCheck();
        activity.radioGroupTwo.clearCheck();
    }
}
