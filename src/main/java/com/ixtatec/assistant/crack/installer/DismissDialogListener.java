/*
 * Click listener that closes the AlertDialog it was built with; the install guide uses it for its
 * close icon.
 */
package com.ixtatec.assistant.crack.installer;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogListener implements android.view.View.OnClickListener {
    final AlertDialog dialog;

    DismissDialogListener(AlertDialog alertdialog) {
        dialog = alertdialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
