/*
 * Positive-button handler for the "may be incompatible" dialog: a code of 1 goes straight to the
 * download, and any other code hands over to the stored fallback.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final int compatibilityCode;
    final DownloadCallback fallback;

    ConfirmClickListener(int compatibilityCode, DownloadCallback fallback) {
        this.compatibilityCode = compatibilityCode;
        this.fallback = fallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // DownloadPrepare builds this listener only with codes other than 0 and 2, so a code such
        // as 3 takes the fallback.
        if (compatibilityCode == 1) {
            DownloadPrepare.prepareDownload();
        } else {
            fallback.execute();
        }
    }
}
