/*
 * Models a card that lays out a fixed row of category entries, each with an icon, title, optional
 * description and action. The JSON constructor sets the layout and holder, parses the items, and
 * looks up a default icon used while images load. inflateView fills numbered slots in the inflated
 * layout by resource name, so item n goes to the views named item n, icon n, title n and
 * description n. getJSONObject writes the card id, style and items back to the parsed keys.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.ixtatec.assistant.plugin.entity.AbstractEntity;
import com.ixtatec.assistant.plugin.entity.Action;

public class CategoryLine extends Card{

    public static final String STYLE_ID = "styleId";
    public static final String CARD_ITEMS = "cardItems";
    private int styleId;
    private List<CategoryLine.CategoryItem> items;
    private CategoryLineHolder viewHolder;
    private Drawable defaultDrawable;

    public CategoryLine() {
    }

    public CategoryLine(JSONObject jsonObject) {
        styleId = -1;
        layoutId=R.layout.card_category_line;
        viewHolder=new CategoryLineHolder(this);
        items = new ArrayList<CategoryLine.CategoryItem>();
        this.parseJson(jsonObject);
        loadDefaultDrawable();
    }


    private void loadDefaultDrawable()
    {
        int resourceId =DownloadManagerHub.application.getResources().getIdentifier("ic_icon_default","drawable", DownloadManagerHub.application.getPackageName());
        defaultDrawable = resourceId==0?null: DownloadManagerHub.application.getResources().getDrawable(resourceId);
    }


    @Override
    public CategoryLine parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        try {
            // Without a default, optInt returns 0 when "styleId" is missing, unlike the -1 the
            // constructor sets first.
            styleId = jsonObject.optInt(STYLE_ID);
            JSONArray array = jsonObject.optJSONArray(CARD_ITEMS);
            // A missing "cardItems" makes length() throw, which the catch swallows and leaves
            // items empty.
            for (int i = 0; i < array.length(); i++) {
                CategoryLine.CategoryItem item = new CategoryLine.CategoryItem(this, array.optJSONObject(i));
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
            JSONArray array = new JSONArray();
            for (CategoryLine.CategoryItem item : items) {
                array.put(item.getJSONObject());
            }
            object.put(CARD_ITEMS,array);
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
    public void inflateView(int arrayIndex, View layout) {

        List<CategoryLine.CategoryItem> items=getItems();
        // A card with no items hides its whole layout and binds nothing.
        if(items==null||items.size()==0)
        {
            layout.setVisibility(View.GONE);
            return;
        }

        // Slots are numbered from 1, so item index i-1 fills slot i, for example the third item
        // fills item3, icon3, title3 and description3. The layout must have a full set of these
        // ids for every item; a missing name gives id 0 and no view.
        for (int i = 1; i <= items.size(); i++) {
            CategoryLine.CategoryItem item = items.get(i - 1);
            RelativeLayout itemLayout = (RelativeLayout) layout.findViewById(DownloadManagerHub.context.getResources().getIdentifier("item" + i,"id", DownloadManagerHub.application.getPackageName()));
            // The background is set again on each bind.
            itemLayout.setBackgroundDrawable(DownloadManagerHub.context.getResources().getDrawable(R.drawable.card_item_bg));
            itemLayout.setOnClickListener(new CategoryItemClickListener(this,item));
            int iconId = DownloadManagerHub.context.getResources().getIdentifier("icon" + i,"id", DownloadManagerHub.application.getPackageName());
            //loadImage
            ImageLoaderUtil.loadImage(DownloadManagerHub.application,item.getIcon(), (ImageView) layout.findViewById(iconId), defaultDrawable);
            TextView tv_title=(TextView)layout.findViewById(DownloadManagerHub.context.getResources().getIdentifier("title" + i, "id", DownloadManagerHub.application.getPackageName()));
            tv_title.setText(item.getTitle());
            int descriptionId =DownloadManagerHub.context.getResources().getIdentifier("description" + i,"id", DownloadManagerHub.application.getPackageName());
            // An empty or null description hides its view, so a reused layout must have that view
            // shown again by whoever binds it next.
            if (TextUtils.isEmpty(item.getDescription()) ){
                layout.findViewById(descriptionId).setVisibility(View.GONE);
            } else {
                TextView tv_description=(TextView)layout.findViewById(descriptionId);
                tv_description.setText(item.getDescription());
            }
        }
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

    public List<CategoryLine.CategoryItem> getItems() {
        return items;
    }

    public static class CategoryItem extends AbstractEntity {

        public static final String ICON = "icon";
        public static final String ACTION = "action";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        private String icon = null;
        private Action action = null;
        private String title = null;
        private String description = null;
        /**
         * Back reference to the owning card, set before parsing.
         */
        final CategoryLine line;



        public CategoryItem(CategoryLine line , JSONObject jsonObject) {
            super();
            this.line=line;
            this.parseJson(jsonObject);

        }

        @Override
        public CategoryItem parseJson(JSONObject jsonObject){
            try {
                icon = jsonObject.optString(ICON, null);
                title = jsonObject.optString(TITLE, null);
                description = jsonObject.optString(DESCRIPTION, null);
                action = new Action(jsonObject.optJSONObject(ACTION));
            } catch (Exception ex) {
            }
            return this;
        }

        @Override
        public JSONObject getJSONObject(){
            JSONObject object = new JSONObject();
            try{
                object.put(ICON,icon);
                object.put(TITLE,title);
                object.put(DESCRIPTION,description);
                // If the action is absent the catch drops only the "action" key, since the other
                // keys were already written.
                object.put(ACTION,action.getJSONObject());

            } catch (Exception ex){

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

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

    }
}
