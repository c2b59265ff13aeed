/*
 * Models a horizontally scrolling banner card: JSON is parsed into a header, a background picture,
 * a left-padding percentage and a list of game items, and is written back to the same keys by
 * getJSONObject. The constructor runs parseJson and then loadLayoutMetrics, which turns the
 * padding and the default background drawable into pixel and parallax values used later by
 * inflateView. Each item's GameDownloadState object is shared between the item and the card's
 * downloadingInfos list. downloadStatusChanged updates those shared objects in place, and
 * updateViewByDownloadStatus then asks every item view built by the last inflateView to refresh.
 */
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
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.factory.view.BannerGameItemView;
import com.ixtatec.assistant.plugin.factory.widgets.ParallaxHorizontalScrollView.ParallaxHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.ixtatec.assistant.crack.DownloadRepository;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.ixtatec.assistant.plugin.entity.AbstractEntity;
import com.ixtatec.assistant.plugin.entity.Action;

public class BannerWithGame extends Card {

    public static final String STYLE_ID = "styleId";
    public static final String PIC = "pic";
    public static final String LEFT_PADDING = "leftPadding";
    public static final String HEADER = "header";
    public static final String CARD_ITEMS = "cardItems";
    /**
     * Display width in pixels, read once in loadLayoutMetrics.
     */
    int screenWidth;
    /**
     * How far the background pans relative to the screen width; 0 when no default drawable was
     * found.
     */
    float parallaxRadio;
    private int styleId;
    private String pic;
    private int leftPadding;
    private BannerWithGame.BannerHeader header;
    private List<BannerWithGame.BannerGameItem> items;
    private Drawable default_drawable;
    private LinearLayout content;
    private View placeHolder;
    /**
     * One listener is shared by the scroll view, the "more" label, the content row and the root
     * view, so all of these clicks go to the same header click handler.
     */
    private View.OnClickListener listener = new HorizontalScrollHeaderClick(this);
    /**
     * Pixel width of the leading placeholder view, derived from leftPadding as a percentage of
     * screenWidth.
     */
    private int width;
    HorizontalScrollViewHolder viewHolder;
    /**
     * Item views from the most recent inflateView; updateViewByDownloadStatus walks this list, so
     * it is empty until the card has been inflated.
     */
    private List<BannerGameItemView> itemViews;
    static int savedScrollX =0;


    /**
     * The lists and the view holder are created before parseJson because parsing appends to items
     * and downloadingInfos. loadLayoutMetrics runs last because it reads leftPadding, which
     * parsing sets.
     */
    public BannerWithGame(JSONObject jsonObject) {
        styleId = -1;
        pic = null;
        leftPadding = -1;
        header = null;
        items = new ArrayList<>();
        layoutId = R.layout.card_banner_with_game;
        viewHolder=new HorizontalScrollViewHolder(this);
        downloadingInfos=new ArrayList<>();
        itemViews=new ArrayList<>();
        this.parseJson(jsonObject);
        loadLayoutMetrics();
    }

    /**
     * Leaves items, downloadingInfos, itemViews and viewHolder null, so this instance cannot be
     * parsed or inflated as is.
     */
    public BannerWithGame() {
    }

    @Override
    public BannerWithGame parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        try {
            styleId = jsonObject.optInt(STYLE_ID, -1);
            pic = jsonObject.optString(PIC, null);
            leftPadding = jsonObject.optInt(LEFT_PADDING, -1);
            // When "header" is absent the header is still created, and its parse leaves title and
            // more null, so inflateView hides both labels rather than the whole header container.
            header = new BannerWithGame.BannerHeader(this, jsonObject.optJSONObject(HEADER));
            // A missing "cardItems" array makes length() throw a NullPointerException, which the
            // catch below swallows, leaving items empty. Calling parseJson again appends to the
            // existing lists instead of replacing them.
            JSONArray jsonArray = jsonObject.optJSONArray(CARD_ITEMS);
            for (int i = 0; i < jsonArray.length(); i++) {
                BannerWithGame.BannerGameItem item = new BannerWithGame.BannerGameItem(this, jsonArray.optJSONObject(i));
                // Reuses the state the item built for itself. A new one is made only when the
                // item's own parse failed before creating its state, so every item ends up with a
                // non-null state that is also in downloadingInfos.
                GameDownloadState downloadState = item.getDownloadingInfo() != null
                        ? item.getDownloadingInfo() : new GameDownloadState(item.getDownloadInfo());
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
        // getIdentifier returns 0 when no drawable by that name exists, which makes
        // default_drawable null.
        int resourceId =DownloadManagerHub.application.getResources().getIdentifier("banner_default_bg","drawable", DownloadManagerHub.application.getPackageName());
        default_drawable = resourceId==0?null: DownloadManagerHub.application.getResources().getDrawable(resourceId);
        int padding = getLeftPadding();
        Display display = ((WindowManager) DownloadManagerHub.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        // leftPadding is a percentage, for example 1080 px screen and padding 20 gives 1080*20/100
        // = 216 px; integer division drops any fraction.
        this.width=screenWidth*padding/100;
        // For example a 1440 px wide drawable on a 1080 px screen gives |1440-1080|/1080 ≈ 0.333.
        parallaxRadio = default_drawable==null?0:Math.abs((float) default_drawable.getIntrinsicWidth()-screenWidth)/screenWidth;

    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject object = new JSONObject();
        try {
            object.put(CARD_ID, this.cardId);
            object.put(STYLE_ID, styleId);
            object.put(PIC, pic);
            object.put(LEFT_PADDING, leftPadding);
            // If anything throws, the catch returns the object with only the keys written so far.
            object.put(HEADER, header.getJSONObject());
            JSONArray array = new JSONArray();
            for (BannerWithGame.BannerGameItem element : items) {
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

        // The item views were built from the items whose states downloadStatusChanged updates in
        // place, so each one can redraw without the card passing it new data.
        for (BannerGameItemView itemView :
                itemViews) {
            itemView.updateViewByDownloadStatus();
        }
    }

    @Override
    public void inflateView(int arrayIndex, View view) {

        TextView titleView=(TextView)view.findViewById(R.id.header_title);
        TextView moreView=(TextView)view.findViewById(R.id.header_more);
        // The scroll view is stored in the view holder so that the scroll and background callbacks
        // created just below can reach it.
        viewHolder.scrollView=(ParallaxHorizontalScrollView)view.findViewById(R.id.parallax_scroll_view);
        viewHolder.scrollView.parallaxViewBackgroundBy(viewHolder.scrollView, default_drawable, parallaxRadio);
        viewHolder.scrollView.setOnClickListener(listener);
        viewHolder.scrollView.setOnScrollListener(new HorizontalScrollListener(this));
        // Loads the card picture as a bitmap with no fade and full disk caching, and delivers it
        // to a target bound to this card.
        Glide.with(DownloadManagerHub.context)
                .load(getPic())
                .asBitmap().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new HorizontalScrollBackgroundTarget(this));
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
            View headerContainer=view.findViewById(R.id.header_container);
            headerContainer.setVisibility(View.GONE);
        }
        content=(LinearLayout)view.findViewById(R.id.content);
        // Clearing both the row and itemViews on each bind keeps a reused view from collecting
        // duplicate items and keeps itemViews in step with what is shown.
        content.removeAllViews();
        itemViews.clear();
        // A 1 px tall empty view of the computed width goes first, so the game items start that
        // far from the left edge.
        placeHolder=new View(DownloadManagerHub.context);
        placeHolder.setLayoutParams(new LinearLayout.LayoutParams(width,1));
        content.addView(placeHolder);
        for (BannerWithGame.BannerGameItem item : getItems()) {
            BannerGameItemView itemView = new BannerGameItemView(item);

            if (itemView != null)
            {
                content.addView(itemView);
                // Each item gets its own listener carrying the item, unlike the shared listener
                // used elsewhere on the card.
                itemView.setOnClickListener(new BannerGameItemClickListener(this,item));
            }
            itemViews.add(itemView);
        }
        content.setOnClickListener(listener);
        view.setOnClickListener(listener);
    }

    @Override
    public void downloadStatusChanged(GameDownloadState downloadState) {
        for (GameDownloadState state :
                downloadingInfos) {
            // Matches by gameId: states with a null id never match, and every state with the same
            // id is updated. Only status, progress, tag and version are copied; the shared objects
            // themselves stay in place.
            if(state.getGameId() != null && state.getGameId().equals(downloadState.getGameId()))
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

    public BannerWithGame.BannerHeader getHeader() {
        return header;
    }

    public List<BannerWithGame.BannerGameItem> getItems() {
        return items;
    }

    public static class BannerGameItem extends AbstractEntity {

        public static final String ICON = "icon";
        public static final String ACTION = "action";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        public static final String FILTER_PKG_NAMES = "filterPkgNames";
        public static final String DOWNLOAD_INFO = "downloadInfo";
        private String icon = null;
        private Action action = null;
        private String title = null;
        private String description = null;
        private List<String> filterPkgNames = new ArrayList<>();
        private DownloadInfo downloadInfo = null;
        public final BannerWithGame banner;
        private GameDownloadState downloadingInfo = null;


        /**
         * The back reference to the card is set before parsing.
         */
        public BannerGameItem(BannerWithGame banner , JSONObject jsonObject) {
            super();
            this.banner=banner;
            this.parseJson(jsonObject);

        }

        @Override
        public BannerGameItem parseJson(JSONObject jsonObject) {

            try {
                // "filterPkgNames" is optional; its entries are appended, so a second parse adds
                // to the existing list.
                icon = jsonObject.optString(ICON, null);
                title = jsonObject.optString(TITLE, null);
                description = jsonObject.optString(DESCRIPTION, null);
                action = new Action(jsonObject.optJSONObject(ACTION));
                JSONArray jsonArray = jsonObject.optJSONArray(FILTER_PKG_NAMES);
                if(jsonArray!=null) {
                    for (int i = 0; i < jsonArray.length(); i++) filterPkgNames.add(jsonArray.getString(i));
                }

                downloadInfo = new DownloadInfo(jsonObject.optJSONObject(DOWNLOAD_INFO));
                // The item's title and icon overwrite any name and icon URL inside "downloadInfo",
                // so the download record shows what the card shows.
                if(downloadInfo!=null) {
                    downloadInfo.setGameName(title);
                    downloadInfo.setIconUrl(icon);
                }

                downloadingInfo = new GameDownloadState(downloadInfo);
                // 下载管理器 根据gameId 找出 GameDownloadInfo
                GameDownloadInfo info= DownloadRepository.getInstance(DownloadManagerHub.context).findByGameId(downloadingInfo.getGameId());
                if (info!=null)
                {
                    downloadingInfo.setStatus(info.getDownloadStatus());
                    downloadingInfo.setProgress(info.getProgress());
                    // The download id is narrowed to int, which keeps only its low 32 bits.
                    downloadingInfo.setVersion((int) info.getDownloadId());
                    downloadingInfo.setTag(info.getFileName());
                }

            } catch (Exception ex) {
            }
            return this;
        }

        @Override
        public JSONObject getJSONObject() {
            JSONObject object = new JSONObject();
            try {
                object.put(ICON,icon);
                object.put(TITLE,title);
                object.put(DESCRIPTION,description);
                object.put(ACTION, action.getJSONObject());
                JSONArray array=new JSONArray();
                for (String element : filterPkgNames) {
                    array.put(element);
                }
                object.put(FILTER_PKG_NAMES,array);
                // A failure here, or at the action line above, leaves the object with only the
                // earlier keys.
                object.put(DOWNLOAD_INFO,downloadInfo.getJSONObject());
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

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getFilterPkgNames() {
            return filterPkgNames;
        }

        public DownloadInfo getDownloadInfo() {
            return downloadInfo;
        }

        public GameDownloadState getDownloadingInfo() {
            return downloadingInfo;
        }

        public void setDownloadingInfo(GameDownloadState downloadingInfo) {
            this.downloadingInfo = downloadingInfo;
        }
    }

    public static class BannerHeader extends AbstractEntity {

        public static final String TITLE = "title";
        public static final String MORE = "more";
        public static final String ACTION = "action";
        private String title = null;
        private String description = null;
        private String more = null;
        private Action action = null;

        final BannerWithGame banner;



        public BannerHeader(BannerWithGame banner , JSONObject jsonObject) {
            super();
            this.banner=banner;
            this.parseJson(jsonObject);

        }

        @Override
        public BannerHeader parseJson(JSONObject jsonObject) {
            try {
                // The header reads only title, more and action; the description field is never
                // filled from JSON.
                title = jsonObject.optString(TITLE, null);
                more = jsonObject.optString(MORE, null);
                action = new Action(jsonObject.optJSONObject(ACTION));
            } catch (Exception ex) {
            }
            return null;
        }

        @Override
        public JSONObject getJSONObject() {
            JSONObject object = new JSONObject();
            try {
                object.put(TITLE,title);
                object.put(MORE,more);
                object.put(ACTION, action.getJSONObject());

            } catch (Exception ex) {
            }
            return object;
        }

        @Override
        public String toString() {
            return this.getJSONObject().toString();
        }

        public String getTitle() {
            return title;
        }

        public String getMore() {
            return more;
        }

        public Action getAction() {
            return action;
        }
    }
}
