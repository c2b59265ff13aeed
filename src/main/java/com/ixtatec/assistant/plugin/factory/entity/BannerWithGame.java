package com.ixtatec.assistant.plugin.factory.entity;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.LayoutIds;
import com.ixtatec.assistant.crack.ViewIds;
import com.ixtatec.assistant.plugin.factory.view.BannerGameItemView;
import com.ixtatec.assistant.plugin.factory.widgets.ParallaxHorizontalScrollView.ParallaxHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Banner card: a parallax background picture with a horizontal row of game items. Each item shares
 * a download-state object with this card.
 */
public class BannerWithGame extends Card {

    public static final String STYLE_ID = "styleId";
    public static final String PIC = "pic";
    public static final String LEFT_PADDING = "leftPadding";
    public static final String HEADER = "header";
    public static final String CARD_ITEMS = "cardItems";
    int screenWidth;
    float parallaxRadio;
    private int styleId;
    private String pic;
    private int leftPadding;
    private BannerWithGame$BannerHeader header;
    private List<BannerWithGame$BannerGameItem> items;
    private Drawable default_drawable;
    private LinearLayout content;
    private View placeHolder;
    /**
     * Clicks on the scroll view, the header "more" link, the content row and the root view all go
     * to this one card listener.
     */
    private View.OnClickListener listener = new CardClickListener(this);
    private int width;
    BannerViewHolder viewHolder;
    private List<BannerGameItemView> itemViews;
    static int instanceCount =0;


    /**
     * The lists are created before parseJson because parsing appends to them. Layout metrics are
     * loaded after it because they read leftPadding.
     */
    public BannerWithGame(JSONObject jsonObject) {
        styleId = -1;
        pic = null;
        leftPadding = -1;
        header = null;
        items = new ArrayList<>();
        layoutId = LayoutIds.bannerLayout;
        viewHolder=new BannerViewHolder(this);
        downloadingInfos=new ArrayList<>();
        itemViews=new ArrayList<>();
        this.parseJson(jsonObject);
        loadLayoutMetrics();
    }

    /**
     * This constructor leaves items, download states, item views and the view holder null.
     */
    public BannerWithGame() {
    }

    /**
     * Reads the card fields and builds one item per cardItems entry. If cardItems is absent or an
     * entry fails, the exception is swallowed and items added so far remain. Calling it again
     * appends to the existing lists.
     */
    @Override
    public BannerWithGame parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        try {
            styleId = jsonObject.optInt(STYLE_ID, -1);
            pic = jsonObject.optString(PIC, null);
            leftPadding = jsonObject.optInt(LEFT_PADDING, -1);
            header = new BannerWithGame$BannerHeader(this, jsonObject.optJSONObject(HEADER));
            JSONArray jsonArray = jsonObject.optJSONArray(CARD_ITEMS);
            for (int i = 0; i < jsonArray.length(); i++) {
                BannerWithGame$BannerGameItem item = new BannerWithGame$BannerGameItem(this, jsonArray.optJSONObject(i));
                // The same state object goes into downloadingInfos and into the item, so in-place
                // updates in downloadStatusChanged reach the item's view.
                GameDownloadState downloadState = new GameDownloadState(item.getDownloadInfo());
                downloadingInfos.add(downloadState);
                item.setDownloadingInfo(downloadState);
                items.add(item);
            }
        } catch (Exception ex) {
        }
        return this;

    }

    private void loadLayoutMetrics()
    {
        int resourceId =DownloadManagerHub.application.getResources().getIdentifier("banner_default_bg","drawable", DownloadManagerHub.application.getPackageName());
        default_drawable = resourceId==0?null: DownloadManagerHub.application.getResources().getDrawable(resourceId);
        int padding = getLeftPadding();
        Display display = ((WindowManager) DownloadManagerHub.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        // leftPadding is a percent of screen width, e.g. 1080 px * 30 / 100 = 324 px, the width of
        // the leading placeholder.
        this.width=screenWidth*padding/100;
        // Ratio of the background's width difference to the screen width, e.g. |1440 - 1080| /
        // 1080 ≈ 0.33.
        parallaxRadio = Math.abs((float) default_drawable.getIntrinsicWidth()-screenWidth)/screenWidth;

    }

    /**
     * Any failure stops filling, and keys put before it stay in the result.
     */
    @Override
    public JSONObject getJSONObject() {
        JSONObject object = new JSONObject();
        try {
            object.put(CARD_ID, this.cardId);
            object.put(STYLE_ID, styleId);
            object.put(PIC, pic);
            object.put(LEFT_PADDING, leftPadding);
            object.put(HEADER, header.getJSONObject());
            JSONArray array = new JSONArray();
            for (BannerWithGame$BannerGameItem element : items) {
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
    public void updateViewByDownloadStatus() {

        for (BannerGameItemView itemView :
                itemViews) {
            itemView.updateViewByDownloadStatus();
        }
    }

    /**
     * Rebuilds the item row from scratch each time, so a recycled view does not keep old children.
     */
    @Override
    public void inflateView(int arrayIndex, View view) {

        TextView titleView=(TextView)view.findViewById(ViewIds.headerTitle);
        TextView moreView=(TextView)view.findViewById(ViewIds.headerMore);
        viewHolder.scrollView=(ParallaxHorizontalScrollView)view.findViewById(ViewIds.parallaxScrollView);
        viewHolder.scrollView.parallaxViewBackgroundBy(viewHolder.scrollView, default_drawable, parallaxRadio);
        viewHolder.scrollView.setOnClickListener(listener);
        viewHolder.scrollView.setOnScrollListener(new BannerScrollListener(this));
        // The banner picture is decoded as a bitmap with no fade-in and cached on disk both as
        // source and resized.
        Glide.with(DownloadManagerHub.context)
                .load(getPic())
                .asBitmap().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new BannerImageTarget(this));
        if (getHeader() != null) {
            String title=getHeader().getTitle();
            String more=getHeader().getMore();
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(more)) {
                moreView.setText(more);
                moreView.setOnClickListener(listener);
            } else {
                moreView.setVisibility(View.GONE);
            }
        } else {
            View headerContainer=view.findViewById(ViewIds.headerContainer);
            headerContainer.setVisibility(View.GONE);
        }
        content=(LinearLayout)view.findViewById(ViewIds.content);
        content.removeAllViews();
        // Cleared together with the row so updateViewByDownloadStatus reaches only the item views
        // created below.
        itemViews.clear();
        // A 1 px high empty view of the computed width pushes the first item right by the
        // leftPadding share of the screen.
        placeHolder=new View(DownloadManagerHub.context);
        placeHolder.setLayoutParams(new LinearLayout.LayoutParams(width,1));
        content.addView(placeHolder);
        for (BannerWithGame$BannerGameItem item : getItems()) {
            BannerGameItemView itemView = new BannerGameItemView(item);

            if (itemView != null)
            {
                content.addView(itemView);
                itemView.setOnClickListener(new BannerGameItemClickListener(this,item));
            }
            itemViews.add(itemView);
        }
        content.setOnClickListener(listener);
        view.setOnClickListener(listener);
    }

    /**
     * Copies the new values into each matching state rather than replacing it, since the items
     * hold the same objects. Every entry with that game id is updated.
     */
    @Override
    public void downloadStatusChanged(GameDownloadState downloadState) {
        for (GameDownloadState state :
                downloadingInfos) {
            if(state.getGameId().equals(downloadState.getGameId()))
            {
                state.setStatus(downloadState.getStatus());
                state.setProgress(downloadState.getProgress());
                state.setTag(downloadState.getTag());
                state.setVersion(downloadState.getVersion());
            }
        }

    }

    @Override
    public void initADView(List callback) {
    }

    public int getStyleId() {
        return styleId;
    }

    public String getPic() {
        return pic;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public BannerWithGame$BannerHeader getHeader() {
        return header;
    }

    public List<BannerWithGame$BannerGameItem> getItems() {
        return items;
    }
}
