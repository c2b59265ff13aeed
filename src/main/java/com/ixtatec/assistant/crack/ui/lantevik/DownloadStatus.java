/*
 * Plain holder for one download's id, status code, total byte size and bytes received so far,
 * filled by ResourceStatusLoader.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

public class DownloadStatus {
    public long downloadId;
    public int status;
    public long totalSize;
    public long bytesSoFar;
}
