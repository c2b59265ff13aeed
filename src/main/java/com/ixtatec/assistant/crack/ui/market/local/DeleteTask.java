/*
 * Deletes a batch of game files off the UI thread. For each file it posts a progress message to
 * the list view and deletes the file. On success it also deletes the file's icon and removes the
 * file's entry from LocalGameManager; successes and failures are counted. The cancel flag, set by
 * the progress dialog's cancel listener, is checked only between files, so a deletion already
 * under way completes. After the loop the counts are posted back, so the callback runs and the
 * dialog closes on the UI thread.
 */
package com.ixtatec.assistant.crack.ui.market.local;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.ixtatec.assistant.crack.ui.market.download.GameFile;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

class DeleteTask implements Runnable {
    final LocalFilesFragment fragment;
    final GameFile[] files;
    final AtomicBoolean cancelFlag;
    final ProgressDialog progressDialog;
    final DeleteResultCallback callback;


    DeleteTask(LocalFilesFragment fragment, GameFile[] files, AtomicBoolean cancelFlag, ProgressDialog dialog, DeleteResultCallback callback) {
        this.fragment = fragment;
        this.files = files;
        this.cancelFlag = cancelFlag;
        this.progressDialog = dialog;
        this.callback = callback;
    }

    @Override
    public void run() {
        AtomicInteger successCount = new AtomicInteger(0);
        AtomicInteger failCount = new AtomicInteger(0);
        for (GameFile file : files) {
            if (cancelFlag.get()) {
                break;
            }
            if (fragment.listView != null) {
                fragment.listView.post(new ProgressMessageUpdater(this, file));
            }
            String icon = file.getIcon();
            if (file.delete()) {
                // also delete the file's icon
                if (!TextUtils.isEmpty(icon)) {
                    try {
                        new File(icon).delete();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                successCount.incrementAndGet();
                LocalGameManager.getInstance().removeFile(file.getAbsolutePath());
            } else {
                failCount.incrementAndGet();
            }
        }
        if (fragment.listView != null) {
            fragment.listView.post(new DeleteResultNotifier(this, failCount, successCount));
        }
    }
}
