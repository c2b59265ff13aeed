/*
 * Dialog button handler that closes the dialog it belongs to; the clicked button index is not
 * consulted.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ResourceDetailActivity activity;

    DismissClickListener(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
