package com.ixtatec.assistant.plugin.factory.entity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.ImageLoaderUtil;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.entity.Action;

import java.util.List;

import org.json.JSONObject;

/**
 * 专题：封面、标题、简介，点击打开专题
 */
public class TopicGame extends Card {

    public static final String PIC = "pic";
    public static final String TITLE = "title";
    public static final String DETAIL = "detail";
    public static final String ACTION = "action";

    private String pic;
    private String title;
    private String detail;
    Action action;
    private Drawable defaultDrawable;
    private TopicViewHolder viewHolder;

    public TopicGame(JSONObject jsonObject) {
        layoutId = R.layout.card_topic_game;
        viewHolder = new TopicViewHolder(this);
        parseJson(jsonObject);
        int resId = DownloadManagerHub.application.getResources().getIdentifier("banner_default_bg",
                "drawable", DownloadManagerHub.application.getPackageName());
        defaultDrawable = (resId == 0 ? null : DownloadManagerHub.application.getResources().getDrawable(resId));
    }

    @Override
    public TopicGame parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        pic = jsonObject.optString(PIC, null);
        title = jsonObject.optString(TITLE, null);
        detail = jsonObject.optString(DETAIL, null);
        action = new Action(jsonObject.optJSONObject(ACTION));
        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(CARD_ID, cardId);
            jsonObject.put(PIC, pic);
            jsonObject.put(TITLE, title);
            jsonObject.put(DETAIL, detail);
            jsonObject.put(ACTION, action.getJSONObject());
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
        viewHolder.coverView = (ImageView) view.findViewById(R.id.picture_image);
        viewHolder.titleView = (TextView) view.findViewById(R.id.title);
        viewHolder.detailView = (TextView) view.findViewById(R.id.detail);
        ImageLoaderUtil.loadImage(DownloadManagerHub.application, pic, viewHolder.coverView, defaultDrawable);
        viewHolder.titleView.setText(title);
        viewHolder.detailView.setText(detail);
        view.setOnClickListener(new TopicClickListener(this, view));
    }

    @Override
    public void downloadStatusChanged(GameDownloadState state) {
    }

    @Override
    public void initADView(List callback) {
    }
}
