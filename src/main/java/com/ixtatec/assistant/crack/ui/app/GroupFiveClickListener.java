/*
 * Clears radio groups four and six when group five is clicked, so that only one of groups four,
 * five and six holds a choice.
 */
package com.ixtatec.assistant.crack.ui.app;

import android.view.View;

class GroupFiveClickListener implements View.OnClickListener {
    final ComplaintFromAssistantActivity activity;
    GroupFiveClickListener(ComplaintFromAssistantActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.radioGroupFour.clearCheck();
        activity.radioGroupSix.clearCheck();
    }
}
