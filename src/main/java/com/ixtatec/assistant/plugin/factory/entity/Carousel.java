package com.ixtatec.assistant.plugin.factory.entity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.LayoutIds;
import com.ixtatec.assistant.crack.ViewIds;
import com.ixtatec.assistant.plugin.factory.widgets.LoopingVerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Card whose items are shown in a looping vertical pager under one title.
 */
public class Carousel extends Card {

    public static final String STYLE_ID = "styleId";
    public static final String TITLE = "title";
    public static final String CARD_ITEMS = "cardItems";
    Drawable defaultDrawable;
    private int styleId;
    private String title;
    private List<Carousel$CarouselItem> items;
    private List pools;
    CarouselViewHolder viewHolder;

    public Carousel() {
    }

    /**
     * items must exist before parseJson, which appends to it.
     */
    public Carousel(JSONObject jsonObject) {
        layoutId=LayoutIds.carouselLayout;
        viewHolder=new CarouselViewHolder(this);
        styleId = -1;
        title = null;
        items = new ArrayList<Carousel$CarouselItem>();
        // Holds the same list object as Page.pools, not a copy.
        pools=Page.pools;
        this.parseJson(jsonObject);
        loadDefaultDrawable();
    }

    /**
     * getIdentifier returns 0 when the drawable is not in the app package, and the drawable is
     * then null.
     */
    private void loadDefaultDrawable()
    {
        int resourceId =DownloadManagerHub.application.getResources().getIdentifier("ic_icon_default","drawable", DownloadManagerHub.application.getPackageName());
        defaultDrawable = resourceId==0?null: DownloadManagerHub.application.getResources().getDrawable(resourceId);
    }

    /**
     * If cardItems is absent, the loop throws on null and the catch leaves items empty. styleId
     * and title already read stay set.
     */
    @Override
    public Carousel parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        try {
            styleId = jsonObject.optInt(STYLE_ID, -1);
            title = jsonObject.optString(TITLE, null);
            JSONArray jsonArray = jsonObject.optJSONArray(CARD_ITEMS);
            for (int i = 0; i < jsonArray.length(); i++) {
                Carousel$CarouselItem item = new Carousel$CarouselItem(this, jsonArray.optJSONObject(i));
                items.add(item);
            }
        } catch (Exception ex) {
        }
        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject object = new JSONObject();
        try {
            object.put(CARD_ID,cardId);
            object.put(STYLE_ID,styleId);
            object.put(TITLE,title);
            JSONArray array = new JSONArray();
            for (Carousel$CarouselItem element : items) {
                array.put(element.getJSONObject());
            }
            object.put(CARD_ITEMS, array);
        } catch (Exception ex) {
        }
        return object;
    }

    @Override
    public String toString() {
        return this.getJSONObject().toString();
    }

    @Override
    public CardViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Items are null only after the no-arg constructor. The adapter then gets an empty list and an
     * empty title.
     */
    @Override
    public void inflateView(int arrayIndex, View view) {
        viewHolder.pager=(LoopingVerticalViewPager)view.findViewById(ViewIds.carouselPager);
        CarouselAdapter adapter = null;
        if(getItems()!=null) {
            adapter = new CarouselAdapter(this,getItems(),getTitle());
        } else {
            adapter = new CarouselAdapter(this,new ArrayList<Carousel$CarouselItem>(),"");
        }
        viewHolder.pager.setAdapter(adapter);
        viewHolder.pager.setOnClickListener(new CarouselClickListener(this));
    }

    @Override
    public void downloadStatusChanged(GameDownloadState downloadState) {

    }

    @Override
    public void initADView(List callback) {

    }

    public int getStyleId() {
        return styleId;
    }

    public String getTitle() {
        return title;
    }

    public List<Carousel$CarouselItem> getItems() {
        return items;
    }

}
