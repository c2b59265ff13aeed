package com.ixtatec.assistant.plugin.factory.entity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.widgets.DisScrollGridView;
import com.ixtatec.assistant.plugin.entity.AbstractEntity;
import com.ixtatec.assistant.plugin.entity.Action;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 标签：标题和一格一格的彩色标签，点击标签执行它的 action
 */
public class Tags extends Card {

    public static final String TITLE = "title";
    public static final String CARD_ITEMS = "cardItems";

    private String title;
    private List items;
    private TagsViewHolder viewHolder;

    public Tags(JSONObject jsonObject) {
        layoutId = R.layout.card_tags;
        items = new ArrayList();
        viewHolder = new TagsViewHolder(this);
        parseJson(jsonObject);
    }

    @Override
    public Tags parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        title = jsonObject.optString(TITLE, null);
        JSONArray array = jsonObject.optJSONArray(CARD_ITEMS);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                if (array.optJSONObject(i) != null) {
                    items.add(new TagItem(array.optJSONObject(i)));
                }
            }
        }
        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(CARD_ID, cardId);
            jsonObject.put(TITLE, title);
            JSONArray array = new JSONArray();
            for (Object item : items) {
                array.put(((TagItem) item).getJSONObject());
            }
            jsonObject.put(CARD_ITEMS, array);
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
        viewHolder.gridView = (DisScrollGridView) view.findViewById(R.id.tags_grid);
        viewHolder.titleView.setText(title);
        viewHolder.titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        viewHolder.gridView.setAdapter(new TagsAdapter(this, items));
    }

    @Override
    public void downloadStatusChanged(GameDownloadState state) {
    }

    @Override
    public void initADView(List callback) {
    }

    public static class TagItem extends AbstractEntity {

        public static final String TITLE = "title";
        public static final String COLOR = "color";
        public static final String ACTION = "action";

        private String title;
        private String color;
        private Action action;

        public TagItem(JSONObject jsonObject) {
            parseJson(jsonObject);
        }

        @Override
        public TagItem parseJson(JSONObject jsonObject) {
            title = jsonObject.optString(TITLE, null);
            color = jsonObject.optString(COLOR, null);
            action = new Action(jsonObject.optJSONObject(ACTION));
            return this;
        }

        @Override
        public JSONObject getJSONObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(TITLE, title);
                jsonObject.put(COLOR, color);
                jsonObject.put(ACTION, action.getJSONObject());
            } catch (Exception e) {
            }
            return jsonObject;
        }

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }

        public Action getAction() {
            return action;
        }
    }
}
