/*
 * Turns the outcome of an upgrade download request into a toast that names the app: "加入下载" (added
 * to download) on success and "下载失败" (download failed) otherwise.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import com.ixtatec.assistant.crack.ui.market.download.DownloadResultListener;
import com.ixtatec.assistant.crack.widgets.ToastHelper;

class DownloadResultCallback implements DownloadResultListener {
    final LanteVikFragment2 fragment;
    final String appName;

    DownloadResultCallback(LanteVikFragment2 fragment, String appName) {
        this.fragment = fragment;
        this.appName = appName;
    }

    @Override
    public void onResult(boolean success) {
        if(success){
            ToastHelper.show("加入下载："+appName,false);
        }else {
            ToastHelper.show("下载失败:"+appName,false);
        }
    }
}
