/*
 * Represents a single game reservation card: a banner picture, a small icon, a title, an HTML
 * description, a date, an action, and nested reservation data holding a want-action URL and a game
 * id. The JSON constructor creates the view holder, parses the fields, then resolves fallback
 * drawables by resource name. inflateView binds the row's views, loads both images with those
 * fallbacks, and wires a want button and a row click. updateViewByWantState then picks the want
 * button's drawable from a SharedPreferences flag stored per game id. getJSONObject writes the
 * fields back under the same keys and nests ForecastInfo's own JSON.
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

import com.ixtatec.assistant.crack.util.UtilWin;
import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ImageLoaderUtil;
import com.ixtatec.assistant.plugin.entity.AbstractEntity;
import com.ixtatec.assistant.plugin.entity.Action;

import java.util.List;

import org.json.JSONObject;

/**
 * 游戏预约
 * 
 */
public class ForecastGame extends Card {
    public static final String STYLE_ID = "styleId";
    public static final String PIC = "pic";
    public static final String ICON = "icon";
    public static final String ACTION = "action";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String DATE = "date";
    public static final String FORECAST_INFO = "forecastInfo";

    private int styleId;
    private String pic = null;
    private String icon = null;
    Action action = null;
    private String title = null;
    private String description = null;
    private String date = null;
    ForecastInfo forecastInfo = null;
    /**
     * Set only by updateViewByWantState; it is true when the stored flag for this game equals 1.
     */
    boolean isWanted;

    private ForecastGameViewHolder viewHolder;

    private Drawable defaultBannerDrawable;
    private Drawable defaultIconDrawable;

    /**
     * Looks both drawables up by name at run time. getIdentifier returns 0 when a name is absent,
     * the fallback is then null, and the image loader gets no placeholder.
     */
    private void loadDefaultDrawables() {
        int bannerIconResourceId = DownloadManagerHub.application.getResources().getIdentifier("banner_default_bg", "drawable",
                DownloadManagerHub.application.getPackageName());
        defaultBannerDrawable = bannerIconResourceId == 0 ? null : DownloadManagerHub.application.getResources().getDrawable(bannerIconResourceId);

        int iconResourceId = DownloadManagerHub.application.getResources().getIdentifier("ic_icon_default", "drawable",
                DownloadManagerHub.application.getPackageName());
        defaultIconDrawable = iconResourceId == 0 ? null : DownloadManagerHub.application.getResources().getDrawable(iconResourceId);
    }

    @Override
    public CardViewHolder getViewHolder() {
        return viewHolder;
    }

    public ForecastGame() {

    }

    public ForecastGame(JSONObject jsonObject) {
        styleId = -1;
        this.layoutId = R.layout.card_forecast_game;
        viewHolder = new ForecastGameViewHolder(this);
        parseJson(jsonObject);
        // Runs after parseJson, so the fallback drawables exist before inflateView loads images
        // with them.
        loadDefaultDrawables();
    }

    @Override
    public ForecastGame parseJson(JSONObject jsonObject) {

        super.parseJson(jsonObject);
        try {
            styleId = jsonObject.optInt(STYLE_ID, -1);
            pic = jsonObject.optString(PIC, null);
            icon = jsonObject.optString(ICON, null);
            // Fields are read in order, and any exception ends the try, so later fields keep their
            // previous values. On a fresh card forecastInfo is then still null, which
            // updateViewByWantState checks for.
            action = new Action(jsonObject.optJSONObject(ACTION));
            title = jsonObject.optString(TITLE, null);
            description = jsonObject.optString(DESCRIPTION, null);
            date = jsonObject.optString(DATE, null);
            forecastInfo = new ForecastInfo(jsonObject.optJSONObject(FORECAST_INFO));
        } catch (Exception e) {
        }

        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cardId", this.cardId);
            jsonObject.put(STYLE_ID, styleId);
            jsonObject.put(PIC, pic);
            jsonObject.put(ICON, icon);
            jsonObject.put(ACTION, action.getJSONObject());
            jsonObject.put(TITLE, title);
            jsonObject.put(DESCRIPTION, description);
            jsonObject.put(DATE, date);
            // When action or forecastInfo is null, the put that dereferences it throws, and later
            // keys are left out.
            jsonObject.put(FORECAST_INFO, forecastInfo.getJSONObject());
        } catch (Exception e) {
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return this.getJSONObject().toString();
    }

    @Override
    public void updateViewByWantState() {

        if (forecastInfo != null) {
            // The key is the game id, and a value of 1 marks the game as wanted. A missing key
            // reads as -1, so the button shows the not-wanted drawable.
            SharedPreferences editor = DownloadManagerHub.context.getSharedPreferences("wanted_game", Context.MODE_PRIVATE);
            isWanted = editor.getInt(forecastInfo.getGameId(), -1) == 1;
        } else {
            isWanted = false;
        }

        Drawable drawable = DownloadManagerHub.context.getResources().getDrawable(isWanted ? R.drawable.ic_wanted : R.drawable.ic_want);
        // The drawable goes to the left of the button text, sized to its own intrinsic bounds.
        viewHolder.wantButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        // Leaves a gap of 4 dp, converted to pixels, between the drawable and the text.
        viewHolder.wantButton.setCompoundDrawablePadding(UtilWin.dip2px(DownloadManagerHub.context, 4));
    }

    @Override
    public void inflateView(int position, View convertView) {
        // The holder's icon field receives the banner view and its badge field receives the small
        // icon view, matching the pic and icon loads below.
        viewHolder.icon = (ImageView) convertView.findViewById(R.id.banner);
        viewHolder.badge = (ImageView) convertView.findViewById(R.id.icon);
        viewHolder.title = (TextView) convertView.findViewById(R.id.title);
        viewHolder.subtitle = (TextView) convertView.findViewById(R.id.description);
        viewHolder.wantButton = (Button) convertView.findViewById(R.id.action_button);
        ImageLoaderUtil.loadImage(DownloadManagerHub.application, this.getPic(), viewHolder.icon, defaultBannerDrawable);
        ImageLoaderUtil.loadImage(DownloadManagerHub.application, this.getIcon(), viewHolder.badge, defaultIconDrawable);
        viewHolder.title.setText(getTitle());
        // A null description becomes an empty string before HTML parsing, so the subtitle is
        // cleared.
        viewHolder.subtitle.setText(Html.fromHtml(getDescription() == null ? "" : getDescription()));
        viewHolder.wantButton.setText("想玩");
        // Must come after the wantButton lookup above, because it draws on that button.
        updateViewByWantState();

        viewHolder.wantButton.setOnClickListener(new ForecastWantClick(ForecastGame.this));
        convertView.setOnClickListener(new ForecastGameClick(ForecastGame.this));
    }

    @Override
    public void downloadStatusChanged(GameDownloadState downloadStateEntity) {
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

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public ForecastInfo getForecastInfo() {
        return forecastInfo;
    }

    /**
     * Nested reservation data; as a non-static inner class, each instance is tied to a
     * ForecastGame. With a null JSON object, parseJson throws inside its try and both fields stay
     * null.
     */
    public class ForecastInfo extends AbstractEntity {
        public static final String WANT_ACTION_URL = "wantActionUrl";
        public static final String GAME_ID = "gameId";

        private String wantActionUrl = null;
        private String gameId = null;

        public ForecastInfo() {
        }

        public ForecastInfo(JSONObject jsonObject) {
            parseJson(jsonObject);
        }

        @Override
        public ForecastInfo parseJson(JSONObject jsonObject) {

            try {
                // optString with a null fallback leaves a field null when its key is missing.
                wantActionUrl = jsonObject.optString(WANT_ACTION_URL, null);
                gameId = jsonObject.optString(GAME_ID, null);
            } catch (Exception e) {
            }

            return this;
        }

        @Override
        public JSONObject getJSONObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(WANT_ACTION_URL, this.wantActionUrl);
                jsonObject.put(GAME_ID, this.gameId);
            } catch (Exception e) {
            }
            return jsonObject;
        }

        @Override
        public String toString() {
            return this.getJSONObject().toString();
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

    @Override
    public void initADView(List cards) {

    }

}
