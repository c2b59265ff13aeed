package com.ixtatec.assistant.plugin.factory.entity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;

import java.util.List;

import org.json.JSONObject;

/**
 * 专题页的标题：标题、副标题和说明
 */
public class TopicTitle extends Card {

    public static final String TITLE = "title";
    public static final String SUB_TITLE = "subTitle";
    public static final String DETAIL = "detail";

    private String title;
    private String subTitle;
    private String detail;
    private TopicTitleViewHolder viewHolder;

    public TopicTitle(JSONObject jsonObject) {
        layoutId = R.layout.card_topic_title;
        viewHolder = new TopicTitleViewHolder(this);
        parseJson(jsonObject);
    }

    @Override
    public TopicTitle parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        title = jsonObject.optString(TITLE, null);
        subTitle = jsonObject.optString(SUB_TITLE, null);
        detail = jsonObject.optString(DETAIL, null);
        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(CARD_ID, cardId);
            jsonObject.put(TITLE, title);
            jsonObject.put(SUB_TITLE, subTitle);
            jsonObject.put(DETAIL, detail);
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
        viewHolder.subtitleView = (TextView) view.findViewById(R.id.sub_title);
        viewHolder.detailView = (TextView) view.findViewById(R.id.detail);
        viewHolder.titleView.setText(title);
        viewHolder.subtitleView.setText(subTitle);
        viewHolder.subtitleView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        viewHolder.detailView.setText(detail);
    }

    @Override
    public void downloadStatusChanged(GameDownloadState state) {
    }

    @Override
    public void initADView(List callback) {
    }
}
