/*
 * Runnable that DeleteTask posts to the list view after its loop ends; it hands the fail and
 * success counts to the task's callback, if one was given, and then dismisses the progress dialog.
 */
package com.ixtatec.assistant.crack.ui.market.local;

import java.util.concurrent.atomic.AtomicInteger;

class DeleteResultNotifier implements Runnable {
    final DeleteTask task;
    final AtomicInteger successCount;
    final AtomicInteger failCount;

    /**
     * The parameter order is fail count, then success count, matching onDeleteFinished; swapping
     * them would report the counts reversed.
     */
    DeleteResultNotifier(DeleteTask task, AtomicInteger failCount, AtomicInteger successCount) {
        this.task = task;
        this.successCount = successCount;
        this.failCount = failCount;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onDeleteFinished(failCount.get(), successCount.get());
        }
        task.progressDialog.dismiss();

    }
}
