/*
 * Finishes the import activity when its dialog is dismissed, so closing the dialog in any way also
 * closes the screen.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.DialogInterface;

class ImportDismissListener implements DialogInterface.OnDismissListener {
    final ImportLocalAppsActivity activity;

    ImportDismissListener(ImportLocalAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
