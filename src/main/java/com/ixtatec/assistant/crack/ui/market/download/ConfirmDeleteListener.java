/*
 * Positive-button handler of the delete confirmation dialog, handing the chosen download ids and
 * the optional completion callback to deleteInBackground, which shows a progress dialog and
 * deletes on a worker thread.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DownloadListFragment fragment;
    final long[] ids;
    final Runnable onDone;

    ConfirmDeleteListener(DownloadListFragment fragment, long[] ids, Runnable onDone) {
        this.fragment = fragment;
        this.ids = ids;
        this.onDone = onDone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.deleteInBackground(ids, onDone);
    }
}
