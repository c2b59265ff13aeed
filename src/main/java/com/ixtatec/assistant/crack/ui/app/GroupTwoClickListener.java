/*
 * Clears radio groups one and three when group two is clicked, so that only one of groups one, two
 * and three holds a choice.
 */
package com.ixtatec.assistant.crack.ui.app;

import android.view.View;

class GroupTwoClickListener implements View.OnClickListener {
    final ComplaintFromAssistantActivity activity;
    GroupTwoClickListener(ComplaintFromAssistantActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.radioGroupOne.clearCheck();
        activity.radioGroupThree.clearCheck();
    }
}
