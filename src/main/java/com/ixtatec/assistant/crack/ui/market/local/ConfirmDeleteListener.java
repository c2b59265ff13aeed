/*
 * Positive-button handler for the delete confirmation dialog built in
 * LocalFilesFragment.confirmDelete; pressing it passes the same file array and result callback to
 * deleteFiles, which starts the background deletion.
 */
package com.ixtatec.assistant.crack.ui.market.local;

import android.content.DialogInterface;

import com.ixtatec.assistant.crack.ui.market.download.GameFile;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final LocalFilesFragment fragment;
    final GameFile[] files;
    final DeleteResultCallback callback;

    ConfirmDeleteListener(LocalFilesFragment fragment, GameFile[] files, DeleteResultCallback callback) {
        this.fragment = fragment;
        this.files = files;
        this.callback = callback;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.deleteFiles(files, callback);
    }
}
