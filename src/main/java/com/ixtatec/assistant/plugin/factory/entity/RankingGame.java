package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;

import java.util.List;

import org.json.JSONObject;

/**
 * 排行榜的标题行
 */
public class RankingGame extends Card {

    public static final String TITLE = "title";

    private String title;
    private RankingViewHolder viewHolder;

    public RankingGame(JSONObject jsonObject) {
        layoutId = R.layout.card_ranking_title;
        viewHolder = new RankingViewHolder(this);
        parseJson(jsonObject);
    }

    @Override
    public RankingGame parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        title = jsonObject.optString(TITLE, null);
        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(CARD_ID, cardId);
            jsonObject.put(TITLE, title);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return getJSONObject().toString();
    }

    @Override
    public CardViewHolder getViewHolder() {
        return viewHolder;
    }

    @Override
    public void inflateView(int position, View view) {
        viewHolder.titleView = (TextView) view.findViewById(R.id.title);
        viewHolder.titleView.setText(title);
    }

    @Override
    public void downloadStatusChanged(GameDownloadState state) {
    }

    @Override
    public void initADView(List callback) {
    }
}
