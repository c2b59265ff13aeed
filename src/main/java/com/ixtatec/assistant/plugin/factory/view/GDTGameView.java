/*
 * A Card type whose row binds a container, icon, title, description and badge into a
 * GDTGameViewHolder. Parsing is left to Card, and the JSON form is an empty object.
 */
package com.ixtatec.assistant.plugin.factory.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.factory.entity.Card;
import com.ixtatec.assistant.plugin.factory.entity.CardViewHolder;
import com.ixtatec.assistant.plugin.factory.entity.GameDownloadState;

import java.util.List;

import org.json.JSONObject;

public class GDTGameView extends Card {

    // 应用ID
    public static final String appId = "YOUR_GDT_APP_ID";
    /**
     * 样式ID
     */
    public static final String STYLE_ID = "styleId";
    /**
     * 标题
     */
    public static final String TITLE = "title";
    /**
     * 副标
     */
    public static final String SUBTITLE = "subTitle";
    /**
     * 广告创意的图标
     */
    public static final String ICON = "icon";
    /**
     * 广点通信息流广告位ID
     */
    public static String PLACEMENT_NATIVE1 = null;
    private Context context;

    private int styleId;

    private String title;
    private String desc;
    private String icon;

    private GDTGameViewHolder viewHolder;
    private boolean isLoaded = false;

    public GDTGameView() {

    }

    @Override
    public GDTGameView parseJson(JSONObject jsonObject) {
        // Returns this so the call can be chained after the constructor; fields filled by Card's
        // own parsing stay as set.
        super.parseJson(jsonObject);
        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        return new JSONObject();
    }

    @Override
    public String toString() {
        // Every instance prints as "{}", since getJSONObject always returns a fresh empty object.
        return this.getJSONObject().toString();
    }

    @Override
    public CardViewHolder getViewHolder() {
        // Stays null until the first inflateView call.
        return this.viewHolder;
    }
    @Override
    public void inflateView(int position, View card) {
        // The holder is rebuilt on each bind, so it refers to the row most recently bound. Its ids
        // differ from the banner card's, with game_title and game_desc for the text.
        viewHolder = new GDTGameViewHolder();
        viewHolder.container = (LinearLayout) card.findViewById(R.id.game_container);
        viewHolder.icon = (ImageView) card.findViewById(R.id.icon);
        viewHolder.title = (TextView) card.findViewById(R.id.game_title);
        viewHolder.desc = (TextView) card.findViewById(R.id.game_desc);
        viewHolder.badge = (ImageView) card.findViewById(R.id.badge);
    }

    @Override
    public void initADView(List views) {

    }

    @Override
    public void downloadStatusChanged(GameDownloadState state) {
    }

}
