package com.lantevik.download.providers.downloads;

import android.app.AlertDialog;
import android.os.ResultReceiver;
import android.view.View;

/**
 * The captcha dialog's cancel button: the caller gets RESULT_CANCELED (0) and the screen closes.
 */
final class ConfirmClickListener implements View.OnClickListener {
    final DownloadProcessActivity activity;
    final AlertDialog dialog;
    final ResultReceiver resultReceiver;

    ConfirmClickListener(DownloadProcessActivity activity, AlertDialog dialog, ResultReceiver resultReceiver) {
        this.activity = activity;
        this.dialog = dialog;
        this.resultReceiver = resultReceiver;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        resultReceiver.send(0, null);
        activity.finish();
    }
}
