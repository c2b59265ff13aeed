/*
 * Clears radio groups two and three when group one is clicked, so that only one of groups one, two
 * and three holds a choice.
 */
package com.ixtatec.assistant.crack.ui.app;

import android.view.View;

class GroupOneClickListener implements View.OnClickListener {
    final ComplaintFromAssistantActivity activity;
    GroupOneClickListener(ComplaintFromAssistantActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.radioGroupTwo.clearCheck();
        activity.radioGroupThree.clearCheck();
    }
}
