/*
 * Runs on the UI thread after a DeleteTask finishes, calling the task's callback first when one
 * was given and then closing its progress dialog.
 */
package com.ixtatec.assistant.crack.ui.market.download;

class DismissDialogRunnable implements Runnable {
    final DeleteTask task;

    DismissDialogRunnable(DeleteTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.onDone != null) {
            task.onDone.run();
        }
        task.dialog.dismiss();
    }
}
