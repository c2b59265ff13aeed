/*
 * Collects game download metadata through chained setters and packs it into a DownloadExtras map
 * under fixed string keys. Each string field is written only when it is non-empty, so an unset or
 * empty value leaves its key out instead of storing null. Setters can be called in any order and
 * repeated, and the last value wins. build may be called more than once.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.text.TextUtils;

import com.lantevik.download.providers.downloads.DownloadExtras;

public class DownloadInfoBuilder
{

    private String title;

    private String iconUrl;

    private int fromType;

    private String fromInfo;

    private String resourceNames;

    private String apkId;

    private String gameId;

    private String downloadUrl;

    private String packageName;

    public DownloadInfoBuilder setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public DownloadInfoBuilder setIconUrl(String iconUrl){
        this.iconUrl = iconUrl;
        return this;
    }

    public DownloadInfoBuilder setFromInfo(String fromInfo){
        this.fromInfo = fromInfo;
        return this;
    }

    public DownloadInfoBuilder setFromType(int fromType){
        this.fromType = fromType;
        return this;
    }

    public DownloadInfoBuilder setApkId(String apkId){
        this.apkId = apkId;
        return this;
    }

    public DownloadInfoBuilder setResourceNames(String resourceNames){
        this.resourceNames = resourceNames;
        return this;
    }

    public DownloadInfoBuilder setGameId(String gameId){
        this.gameId = gameId;
        return this;
    }

    public DownloadInfoBuilder setDownloadUrl(String downloadUrl){
        this.downloadUrl = downloadUrl;
        return this;
    }

    public DownloadInfoBuilder setPackageName(String packageName){
        this.packageName = packageName;
        return this;
    }
    public DownloadExtras build(){

        // Each call builds a fresh map, so one builder can produce several independent extras.
        DownloadExtras downloadExtras = new DownloadExtras();
        // TextUtils.isEmpty treats null and an empty string alike, so both skip the key.
        if(!TextUtils.isEmpty(title))
            downloadExtras.put("intent.extra_TITLE", title);
        if(!TextUtils.isEmpty(iconUrl))
            downloadExtras.put("intent.extra.ICON_URL", iconUrl);
        // Unlike the string fields, this is always stored; a builder never given setFromType
        // writes 0.
        downloadExtras.put("extra_fromtype", fromType);
        if(!TextUtils.isEmpty(fromInfo))
            downloadExtras.put("extra_frominfo", fromInfo);
        if(!TextUtils.isEmpty(resourceNames))
            downloadExtras.put("intent.extra.RESOURCE_NAME_LIST", resourceNames);
        if(!TextUtils.isEmpty(apkId))
            downloadExtras.put("intent.extra.APK_ID", apkId);
        if(!TextUtils.isEmpty(gameId))
            downloadExtras.put("intent.extar.GAME_ID", gameId);
        if(!TextUtils.isEmpty(downloadUrl))
            downloadExtras.put("intent.extra.DOWNLOAD_URL", downloadUrl);
        if(!TextUtils.isEmpty(packageName))
            downloadExtras.put("intent.extra.PACKAGE_ANME", packageName);

        return downloadExtras;
    }
}
