/*
 * Card that shows a title and a subtitle parsed from JSON. It has no download state and no click
 * handling.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;

import java.util.List;

import org.json.JSONObject;

public class GroupIndicator extends Card {

    public static final String STYLE_ID = "styleId";
    public static final String TITLE = "title";
    public static final String SUBTITLE = "subTitle";

    private int styleId;
    private GroupIndicatorViewHolder viewHolder;

    private String title;
    private String subTitle;


    public GroupIndicator() {

    }

    /**
     * Layout and holder are set before parseJson, which fills only styleId and the two strings.
     */
    public GroupIndicator(JSONObject json) {
        styleId = -1; // default will be -1
        layoutId = R.layout.card_group_indicator;
        viewHolder = new GroupIndicatorViewHolder();
        parseJson(json);
    }

    @Override
    public GroupIndicator parseJson(JSONObject json) {
        super.parseJson(json);
        try {
            styleId = json.optInt(STYLE_ID, -1);
            this.title = json.optString(TITLE, null);
            this.subTitle = json.optString(SUBTITLE, null);
        } catch (Exception e) {
            // Returns null instead of this on an exception; the constructor ignores the result.
            return null;
        }
        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        // styleId is not written, and a null title or subTitle is dropped by put.
        JSONObject json = new JSONObject();

        try {
            json.put("cardId", cardId);
            json.put(TITLE, title);
            json.put(SUBTITLE, subTitle);
        } catch (Exception e) {

        }

        return json;
    }

    public String toString() {
        return getJSONObject().toString();
    }

    @Override
    public CardViewHolder getViewHolder() {
        return this.viewHolder;
    }

    @Override
    public void inflateView(int position, View view) {
        viewHolder.title = (TextView) view.findViewById(R.id.title);
        viewHolder.subtitle = (TextView) view.findViewById(R.id.sub_title);
        // Absent texts arrive as null, which leaves the TextViews empty.
        viewHolder.title.setText(title);
        viewHolder.subtitle.setText(subTitle);
    }

    @Override
    public void downloadStatusChanged(GameDownloadState downloadingInfo) {

    }

    @Override
    public void initADView(List pool) {

    }

}
