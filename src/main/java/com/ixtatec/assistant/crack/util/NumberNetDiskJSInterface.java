package com.ixtatec.assistant.crack.util;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.lantevik.download.providers.downloads.DownloadExtras;
import com.ixtatec.assistant.crack.HttpUploader;
import com.ixtatec.assistant.R;
import com.ixtatec.assistant.crack.service.PageRouter;
import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;
import com.ixtatec.assistant.crack.ui.market.download.DownloadRepository;
import com.ixtatec.assistant.crack.widgets.ToastHelper;
import com.ixtatec.assistant.plugin.GameDownloadInfo;

import java.net.URL;

/**
 * The "lantevik" bridge of the page WebViewLoader runs for a cloud-disk ("360") link: the page
 * reads the share page through getUrlContent and hands back the real file address (success) or
 * gives up (failed).
 */
public class NumberNetDiskJSInterface {

    private Context mContext;
    private GameDownloadInfo gameInfo;
    private DownloadExtras downloadExtra;

    public NumberNetDiskJSInterface(Context c, GameDownloadInfo gameInfo, DownloadExtras downloadExtra)
    {
        mContext = c;
        this.gameInfo = gameInfo;
        this.downloadExtra = downloadExtra;
    }

    @JavascriptInterface
    public void toast(String s)
    {
        ToastHelper.show(s, true);
    }

    @JavascriptInterface
    public String getUrlContent(String url)
    {
        String s = "";
        try {
            byte[] bb = new HttpUploader(mContext, new URL(url)).readBytes();
            s = new String(bb, 0, bb.length, "utf-8");
        } catch (Exception e) {

        }
        return s;
    }

    /**
     * The file address is found: it is downloaded like a direct link and recorded for the game.
     */
    @JavascriptInterface
    public void success(String url)
    {
        long id = DownloadHelper.startTrackedDownload(url, 1, downloadExtra);
        PageRouter.reportEvent(mContext, 101, gameInfo.getGameId(), gameInfo.getPkgName());
        Intent i = new Intent("downloadjsinterface.download.started");
        i.putExtra("extra_gameid", gameInfo.getGameId());
        i.putExtra("extra_pkgname", gameInfo.getPkgName());
        mContext.sendBroadcast(i);
        gameInfo.setDownloadId(id);
        gameInfo.setDownloadStatus(2);
        DownloadRepository repository = DownloadRepository.getInstance(mContext);
        if (repository.findByGameId(gameInfo.getGameId()) != null) {
            repository.updateDownload(gameInfo);
        } else {
            repository.saveDownload(gameInfo);
        }
    }

    /**
     * No file address: the game's record turns failed, as when DownloadStarter has no page.
     */
    @JavascriptInterface
    public void failed(String msg)
    {
        String gameId = downloadExtra.getString("intent.extar.GAME_ID");
        PageRouter.reportEvent(mContext, 105, gameId, downloadExtra.getString("intent.extra.PACKAGE_ANME"));
        ToastHelper.show(R.string.download_address_failed, true);
        GameDownloadInfo localGameItem = DownloadRepository.getInstance(mContext).findByGameId(gameId);
        if (null != localGameItem) {
            localGameItem.setDownloadStatus(16);
            DownloadRepository.getInstance(mContext).updateDownload(localGameItem);
        }
        Intent intent = new Intent("retrieve_address_failed");
        intent.putExtra("gameId", gameId);
        mContext.sendBroadcast(intent);
    }
}
