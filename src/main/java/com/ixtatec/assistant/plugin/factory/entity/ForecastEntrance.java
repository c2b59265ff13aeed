/*
 * Holds a game reservation entry card built from JSON with a style id, title, list of icon URLs
 * and an action. The JSON constructor sets defaults and the layout, creates the view holder, then
 * calls parseJson to fill the fields. getJSONObject writes the fields back under the same keys,
 * plus cardId. inflateView turns each icon URL into a small image in the row's icon container and
 * attaches ForecastEntranceClick to the whole row.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtatec.assistant.crack.util.UtilWin;
import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.ImageLoaderUtil;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.entity.Action;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 游戏预约入口
 * 
 */
public class ForecastEntrance extends Card {
    public static final String STYLE_ID = "styleId";
    public static final String TITLE = "title";
    public static final String ICONS = "icons";
    public static final String ACTION = "action";

    private int styleId;
    private String title = null;
    /**
     * Raw list of icon URL strings; only the JSON constructor creates it, so an instance made with
     * the no-argument constructor has a null list.
     */
    private List icons;
    Action action = null;

    private ForecastEntranceViewHolder viewHolder;

    @Override
    public CardViewHolder getViewHolder() {
        return viewHolder;
    }

    public ForecastEntrance() {

    }

    public ForecastEntrance(JSONObject jsonObject) {
        styleId = -1;
        this.layoutId = R.layout.card_forecast_entrance;
        // The list and the view holder must exist before parseJson runs, because parsing appends
        // to icons.
        icons = new ArrayList();
        viewHolder = new ForecastEntranceViewHolder(this);
        parseJson(jsonObject);
    }

    @Override
    public ForecastEntrance parseJson(JSONObject jsonObject) {

        super.parseJson(jsonObject);

        try {
            styleId = jsonObject.optInt(STYLE_ID, -1);
            title = jsonObject.optString(TITLE, null);
            JSONArray itemsJson = jsonObject.optJSONArray(ICONS);
            // A missing icons array makes this loop throw, and the empty catch then ends parsing,
            // so action is not built. Icons are appended rather than replaced, so a second
            // parseJson call adds to the existing list.
            for (int j = 0; j < itemsJson.length(); j++) {
                String item = itemsJson.optString(j);
                icons.add(item);
            }
            action = new Action(jsonObject.optJSONObject(ACTION));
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
            jsonObject.put(TITLE, title);
            JSONArray itemsJson = new JSONArray();
            for (String item : (List<String>) icons) {
                itemsJson.put(item);
            }
            jsonObject.put(ICONS, itemsJson);
            // A null action throws here, and the catch returns the object without the action key;
            // keys put earlier stay in it.
            jsonObject.put(ACTION, action.getJSONObject());
        } catch (Exception e) {
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return this.getJSONObject().toString();
    }

    @Override
    public void downloadStatusChanged(GameDownloadState downloadStateEntity) {
    }

    @Override
    public void inflateView(int position, View convertView) {
        this.viewHolder.container = (LinearLayout) convertView.findViewById(R.id.icon_container);
        // Each icon is a square 30 dp on a side, converted to pixels, with 5 dp margins on its
        // left and right.
        int w = UtilWin.dip2px(DownloadManagerHub.context, 30);
        int p = UtilWin.dip2px(DownloadManagerHub.context, 5);
        for (String icon : (List<String>) getIcons()) {
            ImageView imageView = new ImageView(DownloadManagerHub.context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, w);
            layoutParams.setMargins(p, 0, p, 0);
            imageView.setLayoutParams(layoutParams);
            ImageLoaderUtil.loadImage(DownloadManagerHub.application, icon, imageView, null);
            this.viewHolder.container.addView(imageView);
        }
        convertView.setOnClickListener(new ForecastEntranceClick(ForecastEntrance.this));
    }

    public int getStyleId() {
        return styleId;
    }

    public String getTitle() {
        return title;
    }

    public List getIcons() {
        return icons;
    }

    public Action getAction() {
        return action;
    }

    @Override
    public void initADView(List cards) {

    }
}
