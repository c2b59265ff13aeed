/*
 * Single deferred action that ConfirmClickListener runs when its code isn't 1.
 */
package com.ixtatec.assistant.crack.ui.market.download;

interface DownloadCallback {
    public void execute();
}
