package com.ixtatec.assistant.plugin.factory.entity;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.DownloadRepository;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.ixtatec.assistant.plugin.entity.AbstractEntity;
import com.ixtatec.assistant.plugin.entity.Action;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One game in a banner row, together with the banner that owns it.
 */
public class BannerWithGame$BannerGameItem extends AbstractEntity {

    public static final String ICON = "icon";
    public static final String ACTION = "action";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String FILTER_PKG_NAMES = "filterPkgNames";
    public static final String DOWNLOAD_INFO = "downloadInfo";
    private String icon = null;
    private Action action = null;
    private String title = null;
    private String description = null;
    private List<String> filterPkgNames = new ArrayList<>();
    private DownloadInfo downloadInfo = null;
    final BannerWithGame banner;
    private GameDownloadState downloadingInfo = null;


    public BannerWithGame$BannerGameItem(BannerWithGame banner , JSONObject jsonObject) {
        super();
        this.banner=banner;
        this.parseJson(jsonObject);

    }

    /**
     * Absent string keys become null. Title and icon are read before the download info because
     * they are copied into it.
     */
    @Override
    public BannerWithGame$BannerGameItem parseJson(JSONObject jsonObject) {

        try {
            icon = jsonObject.optString(ICON, null);
            title = jsonObject.optString(TITLE, null);
            description = jsonObject.optString(DESCRIPTION, null);
            action = new Action(jsonObject.optJSONObject(ACTION));
            JSONArray jsonArray = jsonObject.optJSONArray(FILTER_PKG_NAMES);
            if(jsonArray!=null) {
                // An absent filterPkgNames array leaves the list empty. Order and duplicates are
                // kept.
                for (int i = 0; i < jsonArray.length(); i++) filterPkgNames.add(jsonArray.getString(i));
            }

            // The card's display name and icon are stored on the download info as well.
            downloadInfo = new DownloadInfo(jsonObject.optJSONObject(DOWNLOAD_INFO));
            if(downloadInfo!=null) {
                downloadInfo.setGameName(title);
                downloadInfo.setIconUrl(icon);
            }

            // 下载管理器 根据gameId 找出 GameDownloadInfo
            GameDownloadInfo info= DownloadRepository.getInstance(DownloadManagerHub.context).findByGameId(downloadingInfo.getGameId());
            if (info!=null)
            {
                downloadingInfo.setStatus(info.getDownloadStatus());
                downloadingInfo.setProgress(info.getProgress());
                downloadingInfo.setVersion((int) info.getDownloadId());
                downloadingInfo.setTag(info.getFileName());
            }

        } catch (Exception ex) {
        }
        return this;
    }

    /**
     * Null fields are left out, since org.json removes a key put with a null value. A failure
     * stops filling at that key.
     */
    @Override
    public JSONObject getJSONObject() {
        JSONObject object = new JSONObject();
        try {
            object.put(ICON,icon);
            object.put(TITLE,title);
            object.put(DESCRIPTION,description);
            object.put(ACTION, action.getJSONObject());
            JSONArray array=new JSONArray();
            for (String element : filterPkgNames) {
                array.put(element);
            }
            object.put(FILTER_PKG_NAMES,array);
            object.put(DOWNLOAD_INFO,downloadInfo.getJSONObject());
        } catch (Exception ex) {
        }
        return object;
    }

    @Override
    public String toString() {
        return this.getJSONObject().toString();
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

    public String getDescription() {
        return description;
    }

    public List<String> getFilterPkgNames() {
        return filterPkgNames;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public GameDownloadState getDownloadingInfo() {
        return downloadingInfo;
    }

    /**
     * The owning banner calls this after construction with the same object it keeps in its
     * downloadingInfos, so status copied there shows here.
     */
    public void setDownloadingInfo(GameDownloadState downloadingInfo) {
        this.downloadingInfo = downloadingInfo;
    }
}
