/*
 * Positive-button handler of the incompatibility dialog; accepting starts the download anyway
 * through DownloadPrepare.prepareDownload, using its stored state.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DownloadPrepare.prepareDownload();
    }
}
