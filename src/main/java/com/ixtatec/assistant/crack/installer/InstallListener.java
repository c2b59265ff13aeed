package com.ixtatec.assistant.crack.installer;

/**
 * Receives install progress, status text and error text.
 */
public interface InstallListener {
    void onProgress(InstallConfig config, String output, long progress, long total, int percent);

    void onStatus(String status);

    void onError(String error);
}
