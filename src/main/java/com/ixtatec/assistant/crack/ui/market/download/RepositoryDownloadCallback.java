/*
 * Ties one dispatched download to the repository. On start it records the engine's download id,
 * status 2 and download type 1 on the entry, then saves it, adding or replacing by game id. On
 * failure it only shows a long toast with the game name and the error text.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import com.ixtatec.assistant.crack.widgets.ToastHelper;
import com.ixtatec.assistant.plugin.GameDownloadInfo;

class RepositoryDownloadCallback implements DownloadResultListener2
{

    final DownloadRepository repository;
    final GameDownloadInfo info;

    RepositoryDownloadCallback(DownloadRepository repository, GameDownloadInfo info)
    {
        this.repository = repository;
        this.info = info;
    }

    @Override
    public void onStarted(long downloadId)
    {
        info.setDownloadId(downloadId);
        info.setDownloadStatus(2);
        info.setDownloadType(1);
        repository.saveDownload(info);
    }

    @Override
    public void onFailed(String error)
    {
        ToastHelper.show("下载失败:" + info.getGameName() + "\n原因:" + error, true);
    }
}
