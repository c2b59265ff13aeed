/*
 * Builds JSON payloads that describe a game download and hands them to the plugin callback held in
 * DownloadManagerHub. reportDownloadStatus wraps its payload in an Action of type 2004.
 * reportGameDownload passes the raw JSON with code 1. Both need DownloadManagerHub.init or
 * setPluginCallback to have set the callback first.
 */
package com.ixtatec.assistant.crack;

import com.ixtatec.assistant.plugin.entity.Action;
import com.ixtatec.assistant.plugin.factory.entity.DownloadInfo;
import com.ixtatec.assistant.plugin.factory.entity.GameDownloadState;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadEvents {
    public static void reportDownloadStatus(GameDownloadState gameState) {
        JSONObject json = new JSONObject();
        try {
            // If a put fails, the exception is swallowed and the remaining keys are skipped, but
            // the action is still sent with whatever was filled in.
            json.put("fileName", gameState.getTag());
            json.put("did", gameState.getVersion());
            json.put("gameId", gameState.getGameId());
        } catch (Exception e) {}

        Action action = new Action();
        action.setActionType(2004);
        action.setActionData(json);

        DownloadManagerHub.pluginCallback.onClick(2004, action);
    }

    public static void reportGameDownload(DownloadInfo downloadInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("gameId", downloadInfo.getGameId());
            json.put("downloadLinks", downloadInfo.getDownloadLinks().getJSONObject());
            json.put("minSdk", downloadInfo.getMinSdk());
            JSONArray gpuRenderers = new JSONArray();
            // Each boxed renderer id is unboxed into the array. A null list or a null element
            // throws, and because the send is inside the same try, nothing is reported.
            for(Integer gpu : downloadInfo.getGpuRendererList()) {
                gpuRenderers.put(gpu.intValue());
            }
            json.put("gpuRenderers", gpuRenderers);
            json.put("downloadType", downloadInfo.getDownloadType());
            json.put("glesVersion", downloadInfo.getGlesVersion());
            json.put("gameName", downloadInfo.getGameName());
            json.put("iconUrl", downloadInfo.getIconUrl());
            json.put("pkgName", downloadInfo.getPkgName());

            DownloadManagerHub.pluginCallback.onClick(1, json);
        } catch (Exception e) {}
    }
}
