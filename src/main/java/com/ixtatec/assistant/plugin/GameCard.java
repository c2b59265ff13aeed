/*
 * Holds one game card's fields and converts them to and from a flat JSONObject whose keys match
 * the field names. parseJson fills every field, and toJSONObject writes them back under the same
 * keys, so a parsed card can be serialized and read again.
 */
package com.ixtatec.assistant.plugin;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCard {
    public static final Uri contentUri = Uri.parse(String.format("content://%s/%s", "com.ixtatec.assistant.crack.local.game", "games"));
    private int cardId;
    private String gameId;
    private int status;
    private long downloadId;
    private String file;
    private String icon;
    private String gameName;
    private String pkgName;

    public GameCard() {
    }

    /**
     * Delegates to parseJson, so the given object must be non-null or the first optInt call fails.
     */
    public GameCard(JSONObject jsonObject) {
        parseJson(jsonObject);
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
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
     * Overwrites every field, so values set earlier through setters are lost; a missing or
     * unconvertible key gives 0 for numbers and "" for strings. Returns this so parsing can be
     * chained, for example new GameCard().parseJson(obj).getGameId().
     */
    public GameCard parseJson(JSONObject jsonObject) {
        cardId = jsonObject.optInt("cardId", 0);
        gameId = jsonObject.optString("gameId", "");
        downloadId = jsonObject.optLong("downloadId", 0);
        status = jsonObject.optInt("status", 0);
        file = jsonObject.optString("file", "");
        icon = jsonObject.optString("icon", "");
        pkgName = jsonObject.optString("pkgName", "");
        gameName = jsonObject.optString("gameName", "");
        return this;
    }

    /**
     * Builds a new object on each call. A null string field makes put drop that key instead of
     * storing JSON null, so after parseJson that field reads back as "". A JSONException is only
     * logged, and the object built so far is returned.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cardId", cardId);
            jsonObject.put("gameId", gameId);
            jsonObject.put("downloadId", downloadId);
            jsonObject.put("status", status);
            jsonObject.put("file", file);
            jsonObject.put("icon", icon);
            jsonObject.put("pkgName", pkgName);
            jsonObject.put("gameName", gameName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
