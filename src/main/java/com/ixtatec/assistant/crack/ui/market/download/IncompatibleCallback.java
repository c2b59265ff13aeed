/*
 * Fallback action that escalates to the stronger incompatibility dialog in DownloadPrepare.
 */
package com.ixtatec.assistant.crack.ui.market.download;

final class IncompatibleCallback implements DownloadCallback {

    @Override
    public void execute() {
        DownloadPrepare.showIncompatibleDialog();
    }

}
