/*
 * Reports a download request's outcome: its download id when it starts, or an error message when
 * it fails.
 */
package com.ixtatec.assistant.crack.ui.market.download;

/**
 * 下载结果接口
 * 
 */

public interface DownloadResultListener2
{

    public void onStarted(long downloadId);

    public void onFailed(String error);

}
