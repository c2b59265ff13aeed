/*
 * Models a developer card with an icon, title, subtitle, HTML description and an Action. The JSON
 * constructor sets the layout and holder, parses the fields, then resolves a fallback icon
 * drawable from the application's resources. inflateView looks up the four views, loads the icon
 * through ImageLoaderUtil with that fallback, fills the texts and attaches a
 * DeveloperClickListener for this card. getJSONObject writes the fields back, with the action
 * nested as its own object.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.ImageLoaderUtil;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.entity.Action;

import java.util.List;

import org.json.JSONObject;

public class Developer extends Card {
    public static final String STYLE_ID = "styleId";
    public static final String ICON = "icon";
    public static final String TITLE = "title";
    public static final String SUB_TITLE = "subTitle";
    public static final String DESCRIPTION = "description";
    public static final String ACTION = "action";
    private Drawable defaultDrawable;
    private DeveloperHolder viewHolder;
    private int styleId;

    private String icon = null;

    private String title = null;

    private String subTitle = null;

    private String description = null;

    Action action = null;

    public Developer() {

    }

    public Developer(JSONObject obj) {
        // -1 stands for no style and is also the default parseJson uses when the key is absent.
        this.styleId = -1;
        this.layoutId = R.layout.card_developer;
        viewHolder = new DeveloperHolder(this);
        parseJson(obj);
        // Runs after parseJson; the fallback drawable does not depend on the JSON content.
        loadDefaultDrawable();
    }

    private void loadDefaultDrawable() {
        // The drawable is found by name at runtime; getIdentifier returns 0 when no such resource
        // exists, and defaultDrawable is then null, so ImageLoaderUtil gets no fallback.
        int resId = DownloadManagerHub.application.getResources().getIdentifier("ic_icon_default",
                "drawable", DownloadManagerHub.application.getPackageName());
        defaultDrawable = (resId == 0 ? null : DownloadManagerHub.application.getResources()
                .getDrawable(resId));
    }

    @Override
    public Developer parseJson(JSONObject obj) {
        super.parseJson(obj);

        try {
            this.styleId = obj.optInt(STYLE_ID, -1);
            // Icon and title default to null when their keys are missing.
            this.icon = obj.optString(ICON, null);
            this.title = obj.optString(TITLE, null);
            // Subtitle and description use optString without a fallback, so a missing key gives an
            // empty string rather than null.
            this.subTitle = obj.optString(SUB_TITLE);
            this.description = obj.optString(DESCRIPTION);
            // A missing "action" key passes null into the Action constructor.
            this.action = new Action(obj.optJSONObject(ACTION));
        } catch (Exception e) {
        }

        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject obj = new JSONObject();

        try {
            obj.put("cardId", this.cardId);
            obj.put(STYLE_ID, this.styleId);
            obj.put(TITLE, this.title);
            obj.put(SUB_TITLE, this.subTitle);
            obj.put(DESCRIPTION, this.description);
            // The icon URL is not written, so a card rebuilt from this JSON has no icon.
            obj.put(ACTION, this.action.getJSONObject());
        } catch (Exception e) {
        }

        return obj;
    }

    @Override
    public String toString() {
        return getJSONObject().toString();
    }

    @Override
    public CardViewHolder getViewHolder() {
        return this.viewHolder;
    }

    @Override
    public void inflateView(int position, View view) {
        viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
        viewHolder.title = (TextView) view.findViewById(R.id.title);
        viewHolder.subtitle = (TextView) view.findViewById(R.id.sub_title);
        viewHolder.summary = (TextView) view.findViewById(R.id.description);

        // Load image
        ImageLoaderUtil.loadImage(DownloadManagerHub.application, getIcon(), viewHolder.icon,
                defaultDrawable);

        // Set title
        viewHolder.title.setText(getTitle());

        // Set subtitle
        viewHolder.subtitle.setText(getSubTitle());

        // Set summary
        viewHolder.summary.setText(Html.fromHtml(getDescription()));

        // The listener is created on every bind so it always refers to the card currently bound to
        // this view.
        view.setOnClickListener(new DeveloperClickListener(this));
    }

    @Override
    public void downloadStatusChanged(GameDownloadState downloadingInfo) {

    }

    public int getStyleId() {
        return styleId;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDescription() {
        return description;
    }

    public Action getAction() {
        return action;
    }

    @Override
    public void initADView(List list) {

    }

}
