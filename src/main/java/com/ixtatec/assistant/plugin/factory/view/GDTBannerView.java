/*
 * A Card type whose row binds a container, banner icon, title and badge into a
 * GDTBannerViewHolder. Parsing is left to Card, and the JSON form is an empty object.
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

public class GDTBannerView extends Card {
    public static final String STYLE_ID = "styleId";
    public static final String TITLE = "title";
    public static final String SUBTITLE = "subTitle";
    public static final String ICON = "icon";

    private Context context;

    private int styleId;
    private String title;
    private String desc;
    private String icon;

    private GDTBannerViewHolder viewHolder;
    private boolean isLoaded = false;

    public GDTBannerView() {

    }

    /**
     * Returns this so parsing can be chained onto construction; whatever Card's parsing sets is
     * kept.
     */
    @Override
    public GDTBannerView parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        return new JSONObject();
    }

    @Override
    public String toString() {
        // getJSONObject builds a new empty object on each call, so this gives "{}" for every
        // instance.
        return this.getJSONObject().toString();
    }

    @Override
    public CardViewHolder getViewHolder() {
        // Null until inflateView has run at least once.
        return this.viewHolder;
    }

    @Override
    public void inflateView(int position, View card) {
        // A new holder is built on every bind, so it always points at the latest row's views.
        // CardAdapter calls this each time a row is shown, even for a reused view.
        viewHolder = new GDTBannerViewHolder();
        viewHolder.container = (LinearLayout) card.findViewById(R.id.banner_container);
        viewHolder.icon = (ImageView) card.findViewById(R.id.banner_icon);
        viewHolder.title = (TextView) card.findViewById(R.id.title);
        viewHolder.badge = (ImageView) card.findViewById(R.id.badge);
    }

    @Override
    public void initADView(List views) {

    }

    @Override
    public void downloadStatusChanged(GameDownloadState state) {
    }
}
