package com.ixtatec.assistant.plugin.factory.entity;

import com.ixtatec.assistant.plugin.entity.AbstractEntity;

import org.json.JSONObject;

/**
 * The want-list data for a forecast game. gameId is the key under which RankingForecastGame stores
 * the wanted state.
 */
public class RankingForecastGame$ForecastInfo extends AbstractEntity {

	public static final String WANT_ACTION_URL = "wantActionUrl";
	public static final String GAME_ID = "gameId";
	final RankingForecastGame game;
	private String wantActionUrl;
	private String gameId;

	public RankingForecastGame$ForecastInfo(final RankingForecastGame game) {
		this.game = game;
	}

	public RankingForecastGame$ForecastInfo(final RankingForecastGame game,
			JSONObject jsonObject) {
		this.game = game;
		// Both fields start as null, so a null or unparsable argument leaves them null, because
		// the exception is swallowed.
		wantActionUrl = null;
		gameId = null;
		parseJson(jsonObject);
	}

	public RankingForecastGame$ForecastInfo parseJson(JSONObject jsonObject) {
		try {
			wantActionUrl = jsonObject.optString(WANT_ACTION_URL, null);
			gameId = jsonObject.optString(GAME_ID, null);
		} catch (Exception ex) {
		}
		return this;
	}

	public JSONObject getJSONObject() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(WANT_ACTION_URL, wantActionUrl);
			jsonObject.put(GAME_ID, gameId);
		} catch (Exception ex) {
		}
		return jsonObject;
	}

	public String toString() {
		return getJSONObject().toString();
	}

	public String getWantActionUrl() {
		return wantActionUrl;
	}

	public void setWantActionUrl(String wantActionUrl) {
		this.wantActionUrl = wantActionUrl;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

}
