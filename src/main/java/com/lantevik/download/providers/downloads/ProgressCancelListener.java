package com.lantevik.download.providers.downloads;

import android.content.DialogInterface;
import android.os.ResultReceiver;

/**
 * The address search was cancelled: the caller gets RESULT_CANCELED (0) and the screen closes.
 */
final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final DownloadProcessActivity activity;
    final ResultReceiver resultReceiver;

    ProgressCancelListener(DownloadProcessActivity activity, ResultReceiver resultReceiver) {
        this.activity = activity;
        this.resultReceiver = resultReceiver;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        resultReceiver.send(0, null);
        activity.finish();
    }
}
