/*
 * DeleteTask posts one of these to the list view for each file, so the progress dialog's message
 * names the file about to be deleted and is changed on the UI thread.
 */
package com.ixtatec.assistant.crack.ui.market.local;

import com.ixtatec.assistant.R;
import com.ixtatec.assistant.crack.ui.market.download.GameFile;

class ProgressMessageUpdater implements Runnable {
    final DeleteTask task;
    final GameFile file;

    ProgressMessageUpdater(DeleteTask task, GameFile file) {
        this.task = task;
        this.file = file;
    }

    @Override
    public void run() {
        task.progressDialog.setMessage(task.fragment.listView.getContext().getString(R.string.file_delete_message, file.getName()));
    }
}
