/*
 * Cancel handler for the delete progress dialog: it sets the flag that DeleteTask checks before
 * each file, so deletion stops after the current file.
 */
package com.ixtatec.assistant.crack.ui.market.local;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicBoolean;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final LocalFilesFragment fragment;
    final AtomicBoolean cancelFlag;

    ProgressCancelListener(LocalFilesFragment fragment, AtomicBoolean cancelFlag) {
        this.fragment = fragment;
        this.cancelFlag = cancelFlag;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        cancelFlag.set(true);
    }
}
