package com.ixtatec.assistant.plugin.factory.entity;

import com.ixtatec.assistant.plugin.entity.AbstractEntity;
import com.ixtatec.assistant.plugin.entity.Action;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The tab card of a page: one item per tab, each with a title and the action whose target is the
 * url of the tab's page, and the index of the tab shown first.
 */
public class Tab extends AbstractEntity {

    public static final String FOCUS_INDEX = "focusIndex";
    public static final String CARD_ITEMS = "cardItems";

    private int focusIndex;
    private List items;

    /**
     * A null object gives no items and focus index 0.
     */
    public Tab(JSONObject jsonObject) {
        focusIndex = 0;
        items = new ArrayList();
        parseJson(jsonObject);
    }

    @Override
    public Tab parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return this;
        }
        JSONArray array = jsonObject.optJSONArray(CARD_ITEMS);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                if (array.optJSONObject(i) != null) {
                    items.add(new TabItem(array.optJSONObject(i)));
                }
            }
        }
        focusIndex = jsonObject.optInt(FOCUS_INDEX, 0);
        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(FOCUS_INDEX, focusIndex);
            JSONArray array = new JSONArray();
            for (Object item : items) {
                array.put(((TabItem) item).getJSONObject());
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

    public List getItems() {
        return items;
    }

    public int getFocusIndex() {
        return focusIndex;
    }

    public static class TabItem extends AbstractEntity {

        public static final String TITLE = "title";
        public static final String ACTION = "action";

        private String title;
        private Action action;

        public TabItem(JSONObject jsonObject) {
            parseJson(jsonObject);
        }

        @Override
        public TabItem parseJson(JSONObject jsonObject) {
            title = jsonObject.optString(TITLE, "");
            action = new Action(jsonObject.optJSONObject(ACTION));
            return this;
        }

        @Override
        public JSONObject getJSONObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(TITLE, title);
                jsonObject.put(ACTION, action.getJSONObject());
            } catch (Exception e) {
            }
            return jsonObject;
        }

        public String getTitle() {
            return title;
        }

        public Action getAction() {
            return action;
        }
    }
}
