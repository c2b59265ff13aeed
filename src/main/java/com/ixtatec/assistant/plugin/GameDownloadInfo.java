/*
 * Describes one game download: its task id, progress, status, links, icon and device requirements
 * such as minimum SDK, GLES version and GPU renderers. parseJSONObject and toJSONObject map it to
 * and from a JSONObject, and the two static helpers apply them to a whole list held as a JSON
 * array string. The in-memory field downloadStatus travels under the key "status", and
 * DownloadLinks supplies its own nested object.
 */
package com.ixtatec.assistant.plugin;

import com.ixtatec.assistant.plugin.entity.DownloadLinks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameDownloadInfo implements Serializable {
    private int id;
    private long downloadId;  // 下载任务编号
    private String title;  // 游戏标题
    private int progress;   // 当前进度
    /**
     * Serialized under the JSON key "status", not "downloadStatus".
     */
    private int downloadStatus;
    private DownloadLinks downloadLinks;  // 下载链接
    private String iconUrl; // icon地址
    private int fromType;  // 来源类型
    private String gameId;
    private String tag;
    private String fileName;
    /**
     * After parseJSONObject, -1 means the key was absent or not a number; the same holds for
     * downloadType and glesVersion.
     */
    private int minSdk;
    /**
     * Raw list; the code here fills it only with Integer values, and toJSONObject unboxes each
     * element, so any other type or a null element makes serialization fail.
     */
    private List gpuRendererList;
    private int downloadType;
    private int glesVersion;
    private String gameName;
    private String pkgName;

    public GameDownloadInfo() {

    }

    /**
     * Leaves every other field at its Java default, so minSdk, downloadType and glesVersion are 0
     * here rather than the -1 that parseJSONObject gives for missing keys.
     */
    public GameDownloadInfo(DownloadLinks downloadLinks, String iconUrl, String title, int fromType) {
        this.downloadLinks = downloadLinks;
        this.title = title;
        this.fromType = fromType;
        this.iconUrl = iconUrl;
    }

    public GameDownloadInfo(JSONObject jsonObject) {
        parseJSONObject(jsonObject);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public DownloadLinks getDownloadLinks() {
        return downloadLinks;
    }

    public void setDownloadLinks(DownloadLinks downloadLinks) {
        this.downloadLinks = downloadLinks;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getMinSdk() {
        return minSdk;
    }

    public void setMinSdk(int minSdk) {
        this.minSdk = minSdk;
    }

    public List getGpuRendererList() {
        return gpuRendererList;
    }

    public void setGpuRendererList(List gpuRendererList) {
        this.gpuRendererList = gpuRendererList;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public int getGlesVersion() {
        return glesVersion;
    }

    public void setGlesVersion(int glesVersion) {
        this.glesVersion = glesVersion;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * Replaces every field. Missing keys give 0 for id, downloadId, progress, fromType and status,
     * "" for strings, and -1 for minSdk, downloadType and glesVersion.
     */
    public void parseJSONObject(JSONObject jsonObject) {
        setId(jsonObject.optInt("id"));
        setDownloadId(jsonObject.optLong("downloadId"));
        setTitle(jsonObject.optString("title"));
        setProgress(jsonObject.optInt("progress"));
        // A DownloadLinks is built even when "downloadLinks" is missing, so after parsing
        // downloadLinks is never null, which toJSONObject depends on.
        setDownloadLinks(new DownloadLinks(jsonObject.optJSONObject("downloadLinks")));
        setIconUrl(jsonObject.optString("iconUrl"));
        setFromType(jsonObject.optInt("fromType"));
        setDownloadStatus(jsonObject.optInt("status"));
        setGameId(jsonObject.optString("gameId"));
        setTag(jsonObject.optString("tag"));
        setFileName(jsonObject.optString("fileName"));
        setMinSdk(jsonObject.optInt("minSdk", -1));
        setPkgName(jsonObject.optString("pkgName"));
        JSONArray jArray = jsonObject.optJSONArray("gpuRenderers");
        // A fresh list replaces any earlier one, so a missing or empty "gpuRenderers" array leaves
        // an empty list rather than null.
        gpuRendererList = new ArrayList();
        if (jArray != null && jArray.length() > 0) {
            for (int i = 0; i < jArray.length(); i++) {
                // An entry that is not a number becomes -1, so [1, "x"] is read as [1, -1].
                gpuRendererList.add(jArray.optInt(i, -1));
            }
        }
        setDownloadType(jsonObject.optInt("downloadType", -1));
        setGlesVersion(jsonObject.optInt("glesVersion", -1));
        setGameName(jsonObject.optString("gameName", ""));
    }

    /**
     * Requires downloadLinks to be set, as it is after parseJSONObject; an instance built with the
     * no-arg constructor has none.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", getId());
        jsonObject.put("downloadId", getDownloadId());
        jsonObject.put("title", getTitle());
        jsonObject.put("progress", getProgress());
        jsonObject.put("downloadLinks", getDownloadLinks().getJSONObject());
        jsonObject.put("iconUrl", getIconUrl());
        jsonObject.put("fromType", getFromType());
        jsonObject.put("status", getDownloadStatus());
        jsonObject.put("gameId", getGameId());
        jsonObject.put("tag", getTag());
        jsonObject.put("fileName", getFileName());
        jsonObject.put("minSdk", getMinSdk());
        jsonObject.put("pkgName", getPkgName());
        JSONArray jsonArray = new JSONArray();
        // A null renderer list is written as an empty array, so the "gpuRenderers" key is always
        // present in the output.
        if (gpuRendererList != null) {
            for (int i : (List<Integer>) gpuRendererList) {
                jsonArray.put(i);
            }
        }
        jsonObject.put("gpuRenderers", jsonArray);
        jsonObject.put("downloadType", getDownloadType());
        jsonObject.put("glesVersion", getGlesVersion());
        jsonObject.put("gameName", getGameName());
        return jsonObject;
    }

    /**
     * Each element must be a GameDownloadInfo, since the list is cast unchecked. If one element
     * throws JSONException, the loop stops and only the elements already added appear in the
     * returned string.
     */
    public static String toJSONArrayStr(List gameDownloadInfo) {
        JSONArray jArray = new JSONArray();
        try {
            for (GameDownloadInfo gameDownload : (List<GameDownloadInfo>) gameDownloadInfo) {
                jArray.put(gameDownload.toJSONObject());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jArray.toString();
    }

    /**
     * Returns null when the string is not a JSON array. If element i is not an object,
     * getJSONObject throws and the list holds only elements 0 to i-1; for "[{},5]" the result has
     * one entry.
     */
    public static List parseJSONArray(String gameDownloadInfo) {
        JSONArray jArray = null;
        List objectList = null;
        try {
            jArray = new JSONArray(gameDownloadInfo);
            if (jArray != null) {
                objectList = new ArrayList();
                for (int i = 0; i < jArray.length(); i++) {
                    GameDownloadInfo gameDownloadInfo1 = new GameDownloadInfo(jArray.getJSONObject(i));
                    // The constructor always returns an object, so every parsed element is added.
                    if (gameDownloadInfo1 != null) {
                        objectList.add(gameDownloadInfo1);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objectList;
    }
}
