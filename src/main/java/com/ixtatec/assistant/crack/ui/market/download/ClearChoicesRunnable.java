/*
 * Passed as the onDone callback of a multi-item delete: after the deletion it unchecks every row
 * and closes the contextual action mode that started it, and DismissDialogRunnable runs it on the
 * UI thread.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.view.ActionMode;
import android.widget.ListView;

class ClearChoicesRunnable implements Runnable {
    final DownloadListFragment fragment;
    final ListView listView;
    final ActionMode actionMode;

    ClearChoicesRunnable(DownloadListFragment fragment, ListView listView, ActionMode actionMode) {
        this.fragment = fragment;
        this.listView = listView;
        this.actionMode = actionMode;
    }

    @Override
    public void run() {
        listView.clearChoices();
        actionMode.finish();
    }
}
