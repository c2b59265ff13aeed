/*
 * Holds one game entry (icon URL, name, id and download count) read from a JSON object and written
 * back under the same four keys. The constructor fills the fields through parseJson. getJSONObject
 * rebuilds JSON from the current fields, and toString returns that JSON as text, so changes made
 * through setters show up in both.
 */
package com.ixtatec.assistant.crack.entity;

import com.ixtatec.assistant.plugin.entity.AbstractEntity;

import java.io.Serializable;

import org.json.JSONObject;

public class DeveloperGame extends AbstractEntity implements Serializable {

    public static final String ICON_URL = "iconUrl";
    public static final String GAME_NAME = "gameName";
    public static final String GAME_ID = "gameId";
    public static final String GAME_DOWNLOAD_COUNT = "gameDownloadCount";

    private String iconUrl;
    private String gameName;
    private String gameId;
    private long gameDownloadCount;

    /**
     * The argument must not be null, because parseJson calls optString on it directly and a null
     * object throws NullPointerException.
     */
    public DeveloperGame(JSONObject jsonObject) {
        parseJson(jsonObject);
    }

    @Override
    public DeveloperGame parseJson(JSONObject jsonObj) {
        // Missing keys fall back to an empty string for the three text fields and to 0 for the
        // count, so an object with none of these keys parses to "", "", "" and 0.
        this.iconUrl = jsonObj.optString(ICON_URL, "");
        this.gameName = jsonObj.optString(GAME_NAME, "");
        this.gameId = jsonObj.optString(GAME_ID, "");
        this.gameDownloadCount = jsonObj.optLong(GAME_DOWNLOAD_COUNT, 0);
        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();

        // Any exception from put is swallowed, and the caller gets whatever keys were added before
        // it.
        try {
            jsonObject.put(ICON_URL, iconUrl);
            jsonObject.put(GAME_NAME, gameName);
            jsonObject.put(GAME_ID, gameId);
            jsonObject.put(GAME_DOWNLOAD_COUNT, gameDownloadCount);
        }catch (Exception e){
        }

        return  jsonObject;
    }

    @Override
    public String toString() {
        return getJSONObject().toString();
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public long getGameDownloadCount() {
        return gameDownloadCount;
    }

    public void setGameDownloadCount(long gameDownloadCount) {
        this.gameDownloadCount = gameDownloadCount;
    }
}
