/*
 * Section title card. Its styleId chooses the title color and a background drawable, and a click
 * anywhere on the card view is handled with its Action. The constructor parses styleId, title and
 * action; inflateView applies them, and getJSONObject writes cardId, styleId, title and action
 * back.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;
import android.widget.TextView;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.entity.Action;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupTitle extends Card {

    public static final String STYLE_ID = "styleId";
    public static final String TITLE = "title";
    public static final String ACTION = "action";

    private int styleId;
    private GroupTitleViewHolder viewHolder;

    private String title;
    /**
     * Package-private; parseJson always assigns a new Action unless an earlier step throws.
     */
    Action action;

    public GroupTitle() {

    }

    public GroupTitle(JSONObject json) {
        styleId = -1; // default will be -1
        layoutId = R.layout.card_group_title;
        viewHolder = new GroupTitleViewHolder(this);
        this.title = null;
        action = null;
        parseJson(json);
    }

    @Override
    public GroupTitle parseJson(JSONObject json) {
        super.parseJson(json);
        try {
            styleId = json.optInt(STYLE_ID, -1);
            this.title = json.optString(TITLE, null);
            // Built even when the action key is absent, in which case it receives a null JSON
            // object.
            this.action = new Action(json.optJSONObject(ACTION));
        } catch (Exception e) {

        }
        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject json = new JSONObject();

        try {
            json.put("cardId", cardId);
            json.put(STYLE_ID, styleId);
            json.put(TITLE, title);
            // Requires a non-null action: only JSONException is caught, so any other exception
            // propagates to the caller instead of a partial object being returned.
            json.put(ACTION, action.getJSONObject());
        } catch (JSONException e) {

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
        // Opaque ARGB title colors for style ids 1 to 4. Any other value, including the default
        // -1, keeps opaque black.
        int titleColor = 0xff000000;
        switch (this.getStyleId()) {
            case 0x01:
                titleColor = 0xffffffff;
                break;
            case 0x02:
                titleColor = 0xff9b51f8;
                break;
            case 0x03:
                titleColor = 0xffcea606;
                break;
            case 0x04:
                titleColor = 0xff31b069;
                break;
        }


        TextView titleView = (TextView) view.findViewById(R.id.title);
        titleView.setText(this.getTitle());
        titleView.setTextColor(titleColor);
        // per-style background drawable, looked up by name
        int drawableId = DownloadManagerHub.context.getResources().getIdentifier("group_title_bg_" + styleId, "drawable",
                DownloadManagerHub.application.getPackageName());
        // Example: styleId 3 looks up the drawable group_title_bg_3 in the application package.
        // getIdentifier returns 0 when no such drawable exists, and the default background is used
        // instead.
        if (drawableId != 0) {
            titleView.setBackgroundResource(drawableId);
        } else {
            titleView.setBackgroundResource(R.drawable.group_title_bg_default);
        }

        // The handler is attached to the whole card view, not only to the title.
        view.setOnClickListener(new GroupTitleClick(this));

    }

    @Override
    public void downloadStatusChanged(GameDownloadState downloadingInfo) {

    }

    public int getStyleId() {
        return styleId;
    }

    public String getTitle() {
        return title;
    }

    public Action getAction() {
        return action;
    }

    @Override
    public void initADView(List pool) {

    }
}
