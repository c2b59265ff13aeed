package com.ixtatec.assistant.crack;

/**
 * Progress of an unzip (CompressionUtils, ZipFile2): the entry being written with its bytes done,
 * its size and percent, and the message of an error that stopped it.
 */
public interface ProgressListener {
    void onProgress(String name, long current, long total, int percent);

    void onError(String message);
}
