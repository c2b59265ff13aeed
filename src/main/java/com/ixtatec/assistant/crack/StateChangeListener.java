/*
 * Callback that DownloadManagerHub.notifyStateChange calls with the state and version values it
 * receives.
 */
package com.ixtatec.assistant.crack;

public interface StateChangeListener {
    public void onStateChange(int oldState, int newState);
}
