/*
 * Card for one row of a ranking list. parseJson reads the texts, icon, Action and a ForecastInfo
 * holding a game id and a want-action URL. inflateView fills the row with a coloured rank number,
 * icon, title, HTML description and a want button. The subtitle text and button icon come from
 * updateViewByWantState, which reads an int flag for the game id from the wanted_game
 * SharedPreferences. Clicks go to ForecastWantClickListener for the button and to
 * ForecastCardClickListener for the row, each given this card.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.util.UtilWin;
import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.ImageLoaderUtil;
import com.ixtatec.assistant.plugin.entity.Action;

import java.util.List;

import org.json.JSONObject;
import com.ixtatec.assistant.plugin.entity.AbstractEntity;

/**
 * 排行榜即期榜GameCard
 */

public class RankingForecastGame extends Card {

	public static final String STYLE_ID = "styleId";
	public static final String PIC = "pic";
	public static final String ACTION = "action";
	public static final String TITLE = "title";
	public static final String ICON = "icon";
	public static final String SUB_TITLE = "subtitle";
	public static final String CLICKED_SUB_TITLE = "clickedSubtitle";
	public static final String DESCRIPTION = "description";
	public static final String DATE = "date";
	public static final String FORECAST_INFO = "forecastInfo";

	private int styleId;
	/**
	 * Last want state computed by updateViewByWantState; false until that method runs.
	 */
	boolean isWanted;
	private String pic;
	private String icon;
	Action action;
	private String title;
	private String subTitle;
	private String clickedSubTitle;
	private String description;
	private String date;
	private RankingForecastViewHolder viewHolder;
	RankingForecastGame.ForecastInfo forecastInfo;

	public RankingForecastGame() {
	}

	public RankingForecastGame(JSONObject jsonObject) {
		styleId = -1;
		layoutId = R.layout.card_ranking_forecast_game;
		pic = null;
		icon = null;
		action = null;
		title = null;
		subTitle = null;
		clickedSubTitle = null;
		description = null;
		date = null;
		viewHolder = new RankingForecastViewHolder(this);
		forecastInfo = null;
		parseJson(jsonObject);
	}

	public RankingForecastGame parseJson(JSONObject jsonObject) {
		super.parseJson(jsonObject);
		try {
			styleId = jsonObject.optInt(STYLE_ID, -1);
			pic = jsonObject.optString(PIC, null);
			icon = jsonObject.optString(ICON, null);
			action = new Action(jsonObject.optJSONObject(ACTION));
			title = jsonObject.optString(TITLE, null);
			subTitle = jsonObject.optString(SUB_TITLE, null);
			clickedSubTitle = jsonObject.optString(CLICKED_SUB_TITLE, null);
			description = jsonObject.optString(DESCRIPTION, null);
			date = jsonObject.optString(DATE, null);
			// Built even without a forecastInfo key; it stays null only if a call above throws
			// first, which updateViewByWantState treats as not wanted.
			forecastInfo = new RankingForecastGame.ForecastInfo(this,
					jsonObject.optJSONObject(FORECAST_INFO));
		} catch (Exception ex) {
		}
		return this;
	}

	public JSONObject getJSONObject() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("cardId", cardId);
			jsonObject.put(STYLE_ID, styleId);
			jsonObject.put(PIC, pic);
			jsonObject.put(ICON, icon);
			// A null action throws here, and the swallowed exception leaves out this key and every
			// later one.
			jsonObject.put(ACTION, action.getJSONObject());
			jsonObject.put(TITLE, title);
			jsonObject.put(SUB_TITLE, subTitle);
			jsonObject.put(CLICKED_SUB_TITLE, clickedSubTitle);
			jsonObject.put(DESCRIPTION, description);
			jsonObject.put(DATE, date);
			jsonObject.put(FORECAST_INFO, forecastInfo.getJSONObject());
		} catch (Exception ex) {
		}
		return jsonObject;
	}

	public String toString() {
		return getJSONObject().toString();
	}

	public CardViewHolder getViewHolder() {
		return viewHolder;
	}

	@Override
	public void initADView(List GDTList) {

	}

	@Override
	public void updateViewByWantState() {
		if (forecastInfo == null)
			isWanted = false;
		else {
			SharedPreferences pref = DownloadManagerHub.context
					.getSharedPreferences("wanted_game", Context.MODE_PRIVATE);
			// Only a stored 1 means wanted; a missing entry reads as -1.
			int state = pref.getInt(forecastInfo.getGameId(), -1);
			isWanted = (state == 1 ? true : false);
		}
		// Writes to holder views bound in inflateView, so it must run after them; the subtitle
		// view shows clickedSubtitle when wanted and subtitle otherwise.
		viewHolder.titleView.setText(isWanted ? getClickedSubTitle()
				: getSubTitle());
		viewHolder.actionButton.setCompoundDrawablesWithIntrinsicBounds(
				DownloadManagerHub.context.getResources().getDrawable(
						isWanted ? R.drawable.ic_wanted : R.drawable.ic_want), null, null,
				null);
	}

	public void inflateView(int position, View view) {
		// the first three ranks get their own background colour
		int nameColor = R.color.rank_number_text;
		int nameBgColor = R.color.rank_number_base;
		switch (position) {
		default:
			break;
		case 0:
			nameColor = R.color.rank_number_base;
			nameBgColor = R.color.ranking_first_color;
			break;
		case 1:
			nameColor = R.color.rank_number_base;
			nameBgColor = R.color.ranking_second_color;
			break;
		case 2:
			nameColor = R.color.rank_number_base;
			nameBgColor = R.color.ranking_third_color;
			break;
		}
		viewHolder.nameView = (TextView) view.findViewById(R.id.rank_number);
		viewHolder.iconView = (ImageView) view.findViewById(R.id.game_icon);
		viewHolder.timeView = (TextView) view.findViewById(R.id.game_title);
		viewHolder.titleView = (TextView) view.findViewById(R.id.game_sub_title);
		viewHolder.detailView = (TextView) view.findViewById(R.id.game_description);
		viewHolder.actionButton = (Button) view.findViewById(R.id.want_button);

		// Ranks are 1-based, so position 0 shows 1.
		viewHolder.nameView.setText(formatRank(position + 1));
		viewHolder.nameView.setTextColor(DownloadManagerHub.context.getResources()
				.getColor(nameColor));
		viewHolder.nameView.setBackgroundColor(DownloadManagerHub.context.getResources()
				.getColor(nameBgColor));

		// The fallback icon is looked up by name on each call; 0 from getIdentifier means none
		// exists, and the loader then gets a null fallback.
		int imageResId = DownloadManagerHub.application.getResources().getIdentifier("ic_icon_default",
				"drawable", DownloadManagerHub.application.getPackageName());
		Drawable defaultDrawable = (imageResId == 0 ? null : DownloadManagerHub.application.getResources().getDrawable(imageResId));

		ImageLoaderUtil.loadImage(DownloadManagerHub.application, getIcon(),
				viewHolder.iconView, defaultDrawable);

		viewHolder.timeView.setText(getTitle());

		// A null description becomes an empty string before Html.fromHtml.
		viewHolder.detailView.setText(Html.fromHtml(getDescription() == null ? "" : getDescription()));

		// Called only after the holder fields above are bound, since it writes to titleView and
		// actionButton.
		updateViewByWantState();

		// The button text is fixed; only its icon changes with the want state.
		viewHolder.actionButton.setText("想玩");
		// 4 dp converted to pixels for the gap between the button's icon and text.
		viewHolder.actionButton.setCompoundDrawablePadding(UtilWin.dip2px(DownloadManagerHub.context, 4));
		viewHolder.actionButton
				.setOnClickListener(new ForecastWantClickListener(this));

		view.setOnClickListener(new ForecastCardClickListener(this));
	}

	private String formatRank(int rank) {
		// With rankT = rank / 10, a rank under 100 gets a space on each side (7 gives " 7 ", 42
		// gives " 42 "). Ranks 100 to 999 get a leading space (" 123"), and 1000 to 9999 get none.
		// Ranks of 10000 and above are shortened, so 12345 shows 123.
		int rankT = rank / 10;
		if (rankT < 10) {
			return String.format(" %d ", rank);
		} else if (rankT > 9 && rankT < 100) {
			return String.format(" %d", rank);
		} else if (rankT > 99 && rankT < 1000) {
			return String.format("%d", rank);
		} else {
			return String.format("%d", shortenRank(rank));
		}
	}

	private int shortenRank(int rank) {
		// Drops trailing digits until the value is below 1000, e.g. 54321 to 5432 to 543.
		if (rank >= 1000) {
			int shortRank = rank / 10;
			return shortenRank(shortRank);
		}
		return rank;
	}

	public void downloadStatusChanged(GameDownloadState gameState) {
	}

	public int getStyleId() {
		return styleId;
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

	public String getSubTitle() {
		return subTitle;
	}

	public String getClickedSubTitle() {
		return clickedSubTitle;
	}

	public String getDescription() {
		return description;
	}

	public String getDate() {
		return date;
	}

	public boolean isWanted() {
		return isWanted;
	}

	public RankingForecastGame.ForecastInfo getForecastInfo() {
		return forecastInfo;
	}

	/**
	 * Per-game data for the want button; gameId is the SharedPreferences key read by
	 * updateViewByWantState.
	 */
	public static class ForecastInfo extends AbstractEntity {

		public static final String WANT_ACTION_URL = "wantActionUrl";
		public static final String GAME_ID = "gameId";
		final RankingForecastGame game;
		private String wantActionUrl;
		private String gameId;

		public ForecastInfo(final RankingForecastGame game) {
			this.game = game;
		}

		public ForecastInfo(final RankingForecastGame game,
				JSONObject jsonObject) {
			this.game = game;
			wantActionUrl = null;
			gameId = null;
			parseJson(jsonObject);
		}

		public ForecastInfo parseJson(JSONObject jsonObject) {
			try {
				// Missing keys give null, and getJSONObject then omits them, because org.json put
				// with a null value removes the key.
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
}
