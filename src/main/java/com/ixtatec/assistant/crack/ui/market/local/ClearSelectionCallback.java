/*
 * Deletion callback for the fragment's multi-select delete: once deletion ends, whatever the
 * counts, it unchecks every list row and closes the contextual action mode that held the
 * selection.
 */
package com.ixtatec.assistant.crack.ui.market.local;

import android.view.ActionMode;
import android.widget.ListView;

class ClearSelectionCallback implements DeleteResultCallback {
    final LocalFilesFragment fragment;
    final ListView listView;
    final ActionMode actionMode;

    ClearSelectionCallback(LocalFilesFragment fragment, ListView listView, ActionMode actionMode) {
        this.fragment = fragment;
        this.listView = listView;
        this.actionMode = actionMode;
    }

    @Override
    public void onDeleteFinished(int failCount, int successCount) {
        listView.clearChoices();
        actionMode.finish();
    }
}
