/*
 * Models a card whose items cycle vertically in a looping pager. The JSON constructor sets the
 * layout and view holder, parses the title and items, and then looks up a default icon drawable by
 * name. inflateView binds a fresh adapter over the parsed items to the pager each time it runs,
 * and getJSONObject writes the same keys back. Download-status and ad hooks do nothing for this
 * card.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.factory.widgets.LoopingVerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.ixtatec.assistant.plugin.entity.AbstractEntity;
import com.ixtatec.assistant.plugin.entity.Action;

public class Carousel extends Card {

    public static final String STYLE_ID = "styleId";
    public static final String TITLE = "title";
    public static final String CARD_ITEMS = "cardItems";
    /**
     * Found by resource name; null when the package has no "ic_icon_default" drawable.
     */
    Drawable defaultDrawable;
    private int styleId;
    private String title;
    private List<Carousel.CarouselItem> items;
    private List pools;
    CarouselViewHolder viewHolder;

    public Carousel() {
    }

    public Carousel(JSONObject jsonObject) {
        layoutId=R.layout.card_carousel;
        viewHolder=new CarouselViewHolder(this);
        styleId = -1;
        title = null;
        items = new ArrayList<Carousel.CarouselItem>();
        // Keeps a reference to the list held by Page, not a copy, so both see the same contents.
        pools=Page.pools;
        this.parseJson(jsonObject);
        loadDefaultDrawable();
    }

    private void loadDefaultDrawable()
    {
        int resourceId =DownloadManagerHub.application.getResources().getIdentifier("ic_icon_default","drawable", DownloadManagerHub.application.getPackageName());
        defaultDrawable = resourceId==0?null: DownloadManagerHub.application.getResources().getDrawable(resourceId);
    }

    @Override
    public Carousel parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        try {
            styleId = jsonObject.optInt(STYLE_ID, -1);
            title = jsonObject.optString(TITLE, null);
            // A missing "cardItems" makes length() throw inside the try, leaving items empty;
            // repeated parses append.
            JSONArray jsonArray = jsonObject.optJSONArray(CARD_ITEMS);
            for (int i = 0; i < jsonArray.length(); i++) {
                Carousel.CarouselItem item = new Carousel.CarouselItem(this, jsonArray.optJSONObject(i));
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
            for (Carousel.CarouselItem element : items) {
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

    @Override
    public void inflateView(int arrayIndex, View view) {
        // Covers instances made with the no-arg constructor, which never create a view holder.
        if(viewHolder==null) {
            viewHolder=new CarouselViewHolder(this);
        }
        viewHolder.pager=(LoopingVerticalViewPager)view.findViewById(R.id.carousel_pager);
        CarouselAdapter adapter = null;
        // items is null only for a no-arg instance; that case binds an empty adapter with an empty
        // title so the pager still has one.
        if(getItems()!=null) {
            // A new adapter is built on every bind, so changes to items appear on the next
            // inflateView call.
            adapter = new CarouselAdapter(this,getItems(),getTitle());
        } else {
            adapter = new CarouselAdapter(this,new ArrayList<Carousel.CarouselItem>(),"");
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

    public List<Carousel.CarouselItem> getItems() {
        return items;
    }

    public static class CarouselItem extends AbstractEntity {

        /**
         * The JSON key is "iconUrl" although the field is icon; getJSONObject writes the same key,
         * so the round trip matches.
         */
        public static final String ICON = "iconUrl";
        public static final String ACTION = "action";
        public static final String DESCRIPTION = "description";
        public static final String INDICATOR = "indicator";
        private String icon = null;
        private Action action = null;
        private String description = null;
        private String indicator = null;

        final Carousel carousel;



        public CarouselItem(Carousel carousel , JSONObject jsonObject) {
            super();
            this.carousel=carousel;
            this.parseJson(jsonObject);

        }

        @Override
        public CarouselItem parseJson(JSONObject jsonObject) {
            try {
                icon = jsonObject.optString(ICON, null);
                action = new Action(jsonObject.optJSONObject(ACTION));
                description = jsonObject.optString(DESCRIPTION, null);
                indicator = jsonObject.optString(INDICATOR, null);
            } catch (Exception ex) {
            }
            return this;
        }

        @Override
        public JSONObject getJSONObject() {
            JSONObject object = new JSONObject();
            try {
                object.put(ICON,icon);
                // If the action is missing from the parsed state, this throws and description and
                // indicator are left out of the output.
                object.put(ACTION, action.getJSONObject());
                object.put(DESCRIPTION,description);
                object.put(INDICATOR,indicator);
            } catch (Exception ex) {
            }
            return object;
        }

        @Override
        public String toString() {
            return this.getJSONObject().toString();
        }


        public String getIcon() {
            return icon;
        }

        public Action getAction() {
            return action;
        }

        public String getDescription() {
            return description;
        }

        public String getIndicator() {
            return indicator;
        }
    }
}
