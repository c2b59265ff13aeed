/*
 * Clears radio groups five and six when group four is clicked, so that only one of groups four,
 * five and six holds a choice.
 */
package com.ixtatec.assistant.crack.ui.app;

import android.view.View;

class GroupFourClickListener implements View.OnClickListener {
    final ComplaintFromAssistantActivity activity;
    GroupFourClickListener(ComplaintFromAssistantActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.radioGroupFive.clearCheck();
        activity.radioGroupSix.clearCheck();
    }
}
