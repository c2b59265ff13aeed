/*
 * Finishes the signature conflict alert activity when its dialog is cancelled, so dismissing the
 * dialog also closes the activity itself.
 */
package com.ixtatec.assistant.crack.installer;

import android.content.DialogInterface;

class SignatureConflictCancelListener2 implements DialogInterface.OnCancelListener {
    final SignatureConflictAlertActivity activity;

    SignatureConflictCancelListener2(SignatureConflictAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
