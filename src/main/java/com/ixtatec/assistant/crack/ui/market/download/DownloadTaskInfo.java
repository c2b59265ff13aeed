/*
 * Holds one download task's identifiers, status and byte counts as plain fields with accessors,
 * which code in the same package can also read directly. speed can be set but has no getter.
 * toString prints the ids, status and byte counts for logging and leaves out name, speed and type.
 */
package com.ixtatec.assistant.crack.ui.market.download;

public class DownloadTaskInfo
{

    String name;
    String gameId;
    String appId;
    long downloadId;
    int status;

    long currentBytes;
    long totalBytes;
    long speed;
    int downloadType;

    public String getName(){
        return name;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getGameId()
    {
        return gameId;
    }

    public void setGameId(String gameId)
    {
        this.gameId = gameId;
    }

    public String getAppId()
    {
        return appId;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public long getCurrentBytes(){
        return currentBytes;
    }

    public void setCurrentBytes(long currentBytes){
        this.currentBytes = currentBytes;
    }

    public long getTotalBytes(){
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes){
        this.totalBytes = totalBytes;
    }

    public void setSpeed( long speed){
        this.speed = speed;
    }

    public void setDownloadType(int type)
    {
        downloadType = type;
    }

    public int getDownloadType()
    {
        return downloadType;
    }

    /**
     * For example, appId 5, gameId 7, downloadId 12, status 2 with 100 of 400 bytes prints "aId:5
     * gId:7 dId:12 status:2 current:100 total:400". Null ids print as null.
     */
    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("");
        sb.append("aId:").append(appId);
        sb.append(" gId:").append(gameId);
        sb.append(" dId:").append(downloadId);
        sb.append(" status:").append(status);
        sb.append(" current:").append(currentBytes);
        sb.append(" total:").append(totalBytes);
        return sb.toString();
    }
}
