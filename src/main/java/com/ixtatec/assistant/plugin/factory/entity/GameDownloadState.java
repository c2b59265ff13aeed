/*
 * Mutable record of one game's download progress, keyed by game id, with public fields plus
 * getters and setters for everything except the id, which has only a getter.
 */
package com.ixtatec.assistant.plugin.factory.entity;

public class GameDownloadState {
    public String gameId;
    public int status;
    public int progress;
    public String tag;
    public int version;

    public GameDownloadState(String paramString, int status, int progress, String tag, int version) {
        this.gameId = paramString;
        this.status = status;
        this.progress = progress;
        this.tag = tag;
        this.version = version;
    }

    /**
     * Starts a state from download info with only the game id filled: status, progress and version
     * become -1 and tag the empty string, so of all fields only the id can be null.
     */
    public GameDownloadState(DownloadInfo downloadInfo) {
        this.gameId = downloadInfo.getGameId();
        this.status = -1;
        this.progress = -1;
        this.tag = "";
        this.version = -1;
    }

    public String getGameId() {
        return this.gameId;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
