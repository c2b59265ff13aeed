package com.ixtatec.assistant.crack;

/**
 * Progress of an unzip run (CompressionUtils.unzip/unzipBySu through ZipFile2): per extracted
 * file, for a removed file, and the error that ended the run.
 */
public interface ProgressListener {

    void onProgress(String name, long current, long total, int percent);

    void onRemoved(String name);

    void onError(String message);
}
