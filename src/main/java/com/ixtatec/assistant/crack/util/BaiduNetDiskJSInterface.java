/*
 * Connects a WebView page to native code for one download. Methods marked @JavascriptInterface can
 * be called from the page's script once this object is attached to a WebView. The constructor
 * fixes the download's type and its DownloadExtras, which bdFailed and bdSuccessIntent read to
 * send statistics, show toasts and clean up. On failure the download is dropped both by broadcast
 * and from DownloadRepository. On success with type 0, control passes to another app through its
 * launch intent.
 */
package com.ixtatec.assistant.crack.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.lantevik.download.providers.downloads.DownloadExtras;
import com.ixtatec.assistant.crack.HttpUploader;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.service.PageRouter;
import com.ixtatec.assistant.crack.ui.market.download.DownloadRepository;
import com.ixtatec.assistant.crack.widgets.ToastHelper;
import com.tendcloud.tenddata.TCAgent;

import java.net.URL;
import java.util.Map;

public class BaiduNetDiskJSInterface {

    private String url;

    /**
     * Only 0 and 1 are tested. The stat code, the toast text and bdSuccessIntent check for 0,
     * while the analytics event name checks for 1.
     */
    private int downloadType = 0;
    private DownloadExtras downloadExtra;

    public BaiduNetDiskJSInterface(Context c,int downloadType, DownloadExtras downloadExtra,String url)
    {
        this.downloadType = downloadType;
        this.downloadExtra = downloadExtra;
        mContext = c;
        this.url = url;
    }

    Context mContext;

    @JavascriptInterface
    public void toast(String s)
    {
        ToastHelper.show(s,true);
    }

    @JavascriptInterface
    public String getUrlContent(String url)
    {
        // Returned unchanged, so any network or decoding failure reaches the page as an empty
        // string.
        String s = "";
        HttpUploader ht = null;
        try {
             ht =  new HttpUploader(mContext, new URL(url));
            byte[] bb = ht.readBytes();
            // Treats the response bytes as UTF-8.
            s = new String(bb,0,bb.length,"utf-8");
        } catch (Exception e) {

        }
        return s;
    }

    @JavascriptInterface
    public void getCaptcha(String url)
    {
        HttpUploader ht = null;
        try {
            ht =  new HttpUploader(mContext, new URL(url));
            byte[] bb = ht.readBytes();
            BitmapFactory.decodeByteArray(bb,0,bb.length);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void bdFailed(int type,String url,String msg)
    {
        // Reports the failure and tells the user. It then removes the download through the
        // DELETE_DOWNLOAD broadcast keyed by game id and from the local repository, and finally
        // logs an analytics event.
        PageRouter.sendStat(mContext, downloadType ==0?203:105,
                downloadExtra.getString("intent.extar.GAME_ID"),
                downloadExtra.getString("intent.extra.PACKAGE_ANME"));
        ToastHelper.show(downloadExtra.getString("intent.extra_TITLE") + mContext.getResources().getString(downloadType == 0 ? R.string.requesting_cloud_download_fail : R.string.requesting_collect_download_fail), true);
        String gameId = downloadExtra.getString("intent.extar.GAME_ID");
        Intent i = new Intent("com.lantevik.download.intent.action.DELETE_DOWNLOAD");
        i.putExtra("game_id", gameId);
        mContext.sendBroadcast(i);
        DownloadRepository.getInstance(mContext).removeByGameId(gameId);
        Map tdData = TalkingDataUtils.getTDDataMap(downloadExtra.getString("intent.extra_TITLE"), gameId, downloadExtra.getString("intent.extra.PACKAGE_ANME"));
        // The first event name is chosen only when downloadType is 1, unlike the tests for 0
        // above.
        TCAgent.onEvent(mContext, downloadType == 1?"直接下载失败":"跳转百度网盘失败", "下载", tdData);
    }

    @JavascriptInterface
    public void bdSuccess(String url)
    {
    }

    @JavascriptInterface
    public void bdSuccessIntent(String url)
    {
        // Only the type-0 path leaves the app; for any other type the call does nothing.
        if (downloadType == 0){
            Intent i = mContext.getPackageManager().getLaunchIntentForPackage("com.baidu.netdisk");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The launch intent is kept for its target component, but its action and data are
            // replaced so the page's url becomes the intent data.
            i.setAction("com.baidu.netdisk.wap.intent.action.DOWNLOAD");
            Uri data = Uri.parse(url);
            i.setData(data);
            Log.e("LanteVik", "to baidu uri == " + i.getData().toString());
            mContext.startActivity(i);
            PageRouter.sendStat(mContext, 201,
                    downloadExtra.getString("intent.extar.GAME_ID"),
                    downloadExtra.getString("intent.extra.PACKAGE_ANME"));
        }
    }
}
