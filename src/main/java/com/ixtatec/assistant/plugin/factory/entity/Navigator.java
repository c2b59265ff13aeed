package com.ixtatec.assistant.plugin.factory.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.ImageLoaderUtil;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.entity.AbstractEntity;
import com.ixtatec.assistant.plugin.entity.Action;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 导航：五个入口，每个有图标、标题和 action。入口内容在上次点击之后更新过（lastUpdateTs 比保存的
 * lastUpdateTs1..5 新）时显示角标，点击后隐藏并保存。
 */
public class Navigator extends Card {

    public static final String CARD_ITEMS = "cardItems";
    public static final String PREFS_NAME = "navigator";

    private List items;
    NavigatorViewHolder viewHolder;
    private Drawable defaultDrawable;

    public Navigator(JSONObject jsonObject) {
        layoutId = R.layout.card_navigator;
        items = new ArrayList();
        viewHolder = new NavigatorViewHolder(this);
        parseJson(jsonObject);
        int resId = DownloadManagerHub.application.getResources().getIdentifier("ic_icon_default",
                "drawable", DownloadManagerHub.application.getPackageName());
        defaultDrawable = (resId == 0 ? null : DownloadManagerHub.application.getResources().getDrawable(resId));
    }

    @Override
    public Navigator parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        JSONArray array = jsonObject.optJSONArray(CARD_ITEMS);
        if (array != null) {
            for (int i = 0; i < array.length() && items.size() < 5; i++) {
                if (array.optJSONObject(i) != null) {
                    items.add(new NavigatorItem(array.optJSONObject(i)));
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
            JSONArray array = new JSONArray();
            for (Object item : items) {
                array.put(((NavigatorItem) item).getJSONObject());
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

    /**
     * The card needs all five entries; with fewer it is hidden.
     */
    @Override
    public void inflateView(int position, View view) {
        if (items.size() < 5) {
            view.setVisibility(View.GONE);
            return;
        }
        SharedPreferences preferences = DownloadManagerHub.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int[] itemIds = {R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5};
        int[] iconIds = {R.id.icon1, R.id.icon2, R.id.icon3, R.id.icon4, R.id.icon5};
        int[] titleIds = {R.id.title1, R.id.title2, R.id.title3, R.id.title4, R.id.title5};
        int[] badgeIds = {R.id.badge1, R.id.badge2, R.id.badge3, R.id.badge4, R.id.badge5};
        View[] badges = new View[5];
        for (int i = 0; i < 5; i++) {
            NavigatorItem item = (NavigatorItem) items.get(i);
            ImageLoaderUtil.loadImage(DownloadManagerHub.application, item.getIcon(),
                    (ImageView) view.findViewById(iconIds[i]), defaultDrawable);
            ((TextView) view.findViewById(titleIds[i])).setText(item.getTitle());
            badges[i] = view.findViewById(badgeIds[i]);
            boolean updated = item.getLastUpdateTs() > preferences.getLong("lastUpdateTs" + (i + 1), 0L);
            badges[i].setVisibility(updated ? View.VISIBLE : View.GONE);
        }
        viewHolder.badge1 = badges[0];
        viewHolder.badge2 = badges[1];
        viewHolder.badge3 = badges[2];
        viewHolder.badge4 = badges[3];
        viewHolder.badge5 = badges[4];
        view.findViewById(itemIds[0]).setOnClickListener(new NavigatorClearClick1(this, preferences));
        view.findViewById(itemIds[1]).setOnClickListener(new NavigatorClearClick2(this, preferences));
        view.findViewById(itemIds[2]).setOnClickListener(new NavigatorClearClick3(this, preferences));
        view.findViewById(itemIds[3]).setOnClickListener(new NavigatorClearClick4(this, preferences));
        view.findViewById(itemIds[4]).setOnClickListener(new NavigatorClearClick5(this, preferences));
    }

    @Override
    public void downloadStatusChanged(GameDownloadState state) {
    }

    @Override
    public void initADView(List callback) {
    }

    public List getItems() {
        return items;
    }

    public static class NavigatorItem extends AbstractEntity {

        public static final String TITLE = "title";
        public static final String ICON = "icon";
        public static final String ACTION = "action";
        public static final String LAST_UPDATE_TS = "lastUpdateTs";

        private String title;
        private String icon;
        private Action action;
        private long lastUpdateTs;

        public NavigatorItem(JSONObject jsonObject) {
            parseJson(jsonObject);
        }

        @Override
        public NavigatorItem parseJson(JSONObject jsonObject) {
            title = jsonObject.optString(TITLE, null);
            icon = jsonObject.optString(ICON, null);
            action = new Action(jsonObject.optJSONObject(ACTION));
            lastUpdateTs = jsonObject.optLong(LAST_UPDATE_TS, 0L);
            return this;
        }

        @Override
        public JSONObject getJSONObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(TITLE, title);
                jsonObject.put(ICON, icon);
                jsonObject.put(ACTION, action.getJSONObject());
                jsonObject.put(LAST_UPDATE_TS, lastUpdateTs);
            } catch (Exception e) {
            }
            return jsonObject;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public Action getAction() {
            return action;
        }

        public long getLastUpdateTs() {
            return lastUpdateTs;
        }
    }
}
