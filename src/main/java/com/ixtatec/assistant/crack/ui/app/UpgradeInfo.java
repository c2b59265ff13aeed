/*
 * Plain data holder for one available upgrade. It carries the version name and code, the download
 * URL, a description, a force-update flag, and a status integer that the upgrade dialog listener
 * reads to decide whether to finish the activity.
 */
package com.ixtatec.assistant.crack.ui.app;

/**
 * 升级信息
 */
public class UpgradeInfo {
    private String versionName; // 版本名称
    private int versionCode; // 版本代码
    private String downloadUrl; // 下载地址
    private String description; // 升级说明
    private boolean forceUpdate; // 强制更新
    /**
     * The dialog listener compares this against 0 and 1; it stays 0 when never set.
     */
    private int status;

    public UpgradeInfo() {
        // New instances default to a forced update until setForceUpdate(false) is called; all
        // other fields start as null or 0.
        this.forceUpdate = true;
    }

    /**
     * 是否强制更新
     */
    public boolean getForceUpdate() {
        return this.forceUpdate;
    }

    /**
     * 设置是否强制升级
     */
    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * 获取下载地址
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * 设置下载地址
     *
     * @param downloadUrl 下载地址
     */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * 获取版本名称
     */
    public String getVersionName() {
        return versionName;
    }

    /**
     * 设置版本名称
     */
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * 获取升级说明
     */
    public String getDescription() {
        return description;
    }

    /**
     * 设置升级说明
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
