package com.ixtatec.assistant.crack.ui.browser;

/**
 * Hears a game's download or install status for the page: 1 not downloaded, 2 downloading,
 * 3 package present, 4 installed.
 */
public interface DownloadStatusCallback {
    void onDownloadStatusChanged(String gameId, String fileName, int status);
}
