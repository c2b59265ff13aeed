package com.ixtatec.assistant.crack;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.progress.ProgressMonitor;

/**
 * zip4j's ZipFile that, once given a ProgressListener, reports how far each entry extracted by
 * header has got.
 */
public class ZipFile2 extends ZipFile {
    private ProgressListener listener;

    public ZipFile2(String zipFile) throws ZipException {
        super(zipFile);
    }

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void extractFile(FileHeader fileHeader, String destPath) throws ZipException {
        if (listener == null) {
            super.extractFile(fileHeader, destPath);
            return;
        }
        // zip4j writes the entry on its own thread; its monitor is read until it is done
        ProgressMonitor monitor = getProgressMonitor();
        setRunInThread(true);
        super.extractFile(fileHeader, destPath);
        while (monitor.getState() == ProgressMonitor.STATE_BUSY) {
            listener.onProgress(fileHeader.getFileName(), monitor.getWorkCompleted(), monitor.getTotalWork(),
                    monitor.getPercentDone());
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new ZipException(e);
            }
        }
        if (monitor.getResult() == ProgressMonitor.RESULT_ERROR) {
            throw new ZipException(monitor.getException());
        }
        long size = fileHeader.getUncompressedSize();
        listener.onProgress(fileHeader.getFileName(), size, size, 100);
    }
}
