/*
 * Receives the fail and success counts from a finished delete run, delivered on the UI thread.
 */
package com.ixtatec.assistant.crack.ui.market.local;

public interface DeleteResultCallback {
    void onDeleteFinished(int failCount, int successCount);
}
