/*
 * Holds one entry of a triple banner card parsed from JSON: picture and icon URLs, an Action, a
 * title, a list of package-name strings and a DownloadInfo. The owning TripleBannerWithDownload
 * creates each item, then attaches a GameDownloadState through setDownloadingInfo, which refreshes
 * that state from the saved record in DownloadRepository. getJSONObject writes the same keys back,
 * so toString gives the item's JSON form.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import com.ixtatec.assistant.crack.DownloadRepository;
import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.ixtatec.assistant.plugin.entity.AbstractEntity;
import com.ixtatec.assistant.plugin.entity.Action;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TripleBannerItem extends AbstractEntity {
    public static final String PIC = "pic";
    public static final String ICON = "icon";
    public static final String ACTION= "action";
    public static final String TITLE = "title";
    public static final String FILTER_PKG_NAMES = "filterPkgNames";
    public static final String DOWNLOAD_INFO = "downloadInfo";

    //pic下载链接
    private String pic = null;
    //icon下载链接
    private String icon = null;

    private Action action = null;

    private String title = null;

    /**
     * Raw list filled with the strings of filterPkgNames; it starts empty and stays empty when the
     * key is absent.
     */
    private List filterPkgNames = new ArrayList();
    private DownloadInfo downloadInfo = null;

    //用于说明下载状态
    private GameDownloadState downloadingInfo = null;

    final TripleBannerWithDownload card;

    public TripleBannerItem(TripleBannerWithDownload card, JSONObject jsonObject) {
        this.card = card;
        parseJson(jsonObject);
    }

    @Override
    public TripleBannerItem parseJson(JSONObject jsonObject) {
        try {
            this.pic = jsonObject.optString(PIC, null);
            this.icon = jsonObject.optString(ICON, null);
            this.action = new Action(jsonObject.optJSONObject(ACTION));
            this.title = jsonObject.optString(TITLE, null);
            JSONArray pkgNames = jsonObject.optJSONArray(FILTER_PKG_NAMES);
            if (pkgNames != null) {
                for (int i = 0; i < pkgNames.length(); i++) {
                    filterPkgNames.add(pkgNames.getString(i));
                }
            }
            // Built from whatever optJSONObject returns, including null when downloadInfo is
            // absent; the title and icon URL parsed above are then copied into it.
            this.downloadInfo = new DownloadInfo(jsonObject.optJSONObject(DOWNLOAD_INFO));
            if (this.downloadInfo != null) {
                this.downloadInfo.setGameName(this.title);
                this.downloadInfo.setIconUrl(this.icon);
            }

            // 更新当前的下载状态
            loadDownloadingState();
        } catch (Exception e) {

        }
        return this;
    }

    /**
     * Looks up the saved download record by the state's game id and, if one exists, copies its
     * status, progress, download id and file name into the state; with no record the state is left
     * as it was. During construction downloadingInfo is still null, so the call from parseJson
     * returns at once.
     */
    private void loadDownloadingState() {
        if (downloadingInfo == null) {
            return;
        }
        GameDownloadInfo downloadInfo = DownloadRepository.getInstance(DownloadManagerHub.context).findByGameId(downloadingInfo.getGameId());
        if (downloadInfo != null) {
            downloadingInfo.setStatus(downloadInfo.getDownloadStatus());
            downloadingInfo.setProgress(downloadInfo.getProgress());
            // The long download id is stored as the state's version; the int cast keeps only its
            // low 32 bits.
            downloadingInfo.setVersion((int)downloadInfo.getDownloadId());
            downloadingInfo.setTag(downloadInfo.getFileName());
        }
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(PIC, pic);
            jsonObject.put(ICON, icon);
            jsonObject.put(ACTION, action.getJSONObject());
            jsonObject.put(TITLE, title);
            JSONArray array = new JSONArray();
            for (String name : (List<String>) filterPkgNames) {
                array.put(name);
            }
            jsonObject.put(FILTER_PKG_NAMES, array);
            jsonObject.put(DOWNLOAD_INFO, downloadInfo.getJSONObject());
        } catch (Exception e) {
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return getJSONObject().toString();
    }

    public String getPic() {
        return pic;
    }

    public String getIcon() {
        return icon;
    }

    public Action getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public List getFilterPkgNames() {
        return filterPkgNames;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public GameDownloadState getDownloadingInfo() {
        return downloadingInfo;
    }

    public void setDownloadingInfo(GameDownloadState downloadingInfo) {
        this.downloadingInfo = downloadingInfo;
        // 更新当前的下载状态
        loadDownloadingState();
    }
}
