/*
 * Dialog click listener that dismisses the dialog and then finishes the static active activity
 * instance, which is not necessarily the activity it holds.
 */
package com.ixtatec.assistant.crack.ui.app;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final SelfUpgradeActivity activity;

    ExitDialogListener(SelfUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        SelfUpgradeActivity.activeInstance.finish();
    }
}
