/*
 * Callback with no arguments, invoked by DownloadManagerHub.notifyStateListeners for each
 * registered listener.
 */
package com.ixtatec.assistant.crack;

public interface StateListener {
    public void onStateChanged();
}
