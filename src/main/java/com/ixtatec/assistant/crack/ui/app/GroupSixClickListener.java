/*
 * Clears radio groups four and five when group six is clicked, so that only one of groups four,
 * five and six holds a choice.
 */
package com.ixtatec.assistant.crack.ui.app;

import android.view.View;

class GroupSixClickListener implements View.OnClickListener {
    final ComplaintFromAssistantActivity activity;
    GroupSixClickListener(ComplaintFromAssistantActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.radioGroupFour.clearCheck();
        activity.radioGroupFive.clearCheck();
    }
}
