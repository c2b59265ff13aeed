package com.ixtatec.assistant.crack;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

/**
 * zip4j's ZipFile that tells a ProgressListener, after each entry extracted, how many bytes of the
 * whole archive are out.
 */
public class ZipFile2 extends ZipFile {

    private ProgressListener listener;
    private long total = -1;
    private long current;

    public ZipFile2(String path) throws ZipException {
        super(path);
    }

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void extractFile(FileHeader fileHeader, String destPath) throws ZipException {
        super.extractFile(fileHeader, destPath);
        if (listener != null) {
            if (total < 0) {
                total = 0;
                for (Object header : getFileHeaders()) {
                    total += ((FileHeader) header).getUncompressedSize();
                }
            }
            current += fileHeader.getUncompressedSize();
            int percent = total > 0 ? (int) (current * 100 / total) : 100;
            listener.onProgress(fileHeader.getFileName(), current, total, percent);
        }
    }
}
