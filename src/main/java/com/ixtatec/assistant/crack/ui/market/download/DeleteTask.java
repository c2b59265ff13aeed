/*
 * Runs on the thread started by deleteInBackground, deleting each download id in turn and then
 * posting DismissDialogRunnable through the list view so the callback and the dialog dismissal run
 * on the UI thread.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.app.ProgressDialog;

class DeleteTask implements Runnable {
    final DownloadListFragment fragment;
    final long[] ids;
    final Runnable onDone;
    final ProgressDialog dialog;

    DeleteTask(DownloadListFragment fragment, long[] ids, Runnable onDone, ProgressDialog dialog) {
        this.fragment = fragment;
        this.ids = ids;
        this.onDone = onDone;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        for (Long id : ids)
            fragment.deleteDownload(id);

        //如果界面还显示着，操作结束时dismiss dialog
        if (fragment.listContainer != null) {
            fragment.listContainer.post(new DismissDialogRunnable(this));
        }
    }
}
