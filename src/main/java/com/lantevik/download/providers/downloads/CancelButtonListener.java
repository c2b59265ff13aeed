package com.lantevik.download.providers.downloads;

import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * The progress dialog's cancel button cancels the dialog, which ProgressCancelListener handles.
 */
final class CancelButtonListener implements DialogInterface.OnClickListener {
    final DownloadProcessActivity activity;
    final ProgressDialog progressDialog;

    CancelButtonListener(DownloadProcessActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        progressDialog.cancel();
    }
}
