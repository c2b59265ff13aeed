/*
 * Models a card that shows a header and a row of game items, built from JSON and drawn into a card
 * layout. The JSON constructor parses a GameHubHeader and a list of GameHubItem, and pairs each
 * item with a GameDownloadState that is also stored in the card's downloadingInfos list.
 * inflateView binds the header texts, creates one GameHubItemView per item and remembers those
 * views. downloadStatusChanged updates the shared state objects by game id, and
 * updateViewByDownloadStatus asks the remembered views to refresh. getJSONObject writes the parsed
 * data back out under the same keys.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.DownloadRepository;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.ixtatec.assistant.plugin.entity.AbstractEntity;
import com.ixtatec.assistant.plugin.entity.Action;
import com.ixtatec.assistant.plugin.factory.view.GameHubItemView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameHub extends Card {

    public static final String STYLE_ID = "styleId";
    public static final String HEADER = "header";
    public static final String CARD_ITEMS = "cardItems";

    private int styleId;
    private GameHubViewHolder viewHolder;
    private GameHubHeader header;
    /**
     * GameHubItem entries in JSON order; the list is raw-typed and iterated as GameHubItem.
     */
    private List items;
    /**
     * Views built by the most recent inflateView, one per item, used by
     * updateViewByDownloadStatus.
     */
    private List itemViews;

    /**
     * Leaves every field at its Java default, so items, itemViews, header and the view holder stay
     * null until something else sets them.
     */
    public GameHub() {

    }

    /**
     * The lists are created before parseJson because parseJson appends to items and
     * downloadingInfos.
     */
    public GameHub(JSONObject json) {
        styleId = -1; // default will be -1
        layoutId = R.layout.card_game_hub;
        this.viewHolder = new GameHubViewHolder(this);
        header = null;
        items = new ArrayList();
        downloadingInfos = new ArrayList();
        itemViews = new ArrayList();
        parseJson(json);
    }

    @Override
    public GameHub parseJson(JSONObject json) {
        // Base card fields such as cardId are read before the fields of this card.
        super.parseJson(json);
        try {
            styleId = json.optInt(STYLE_ID, -1);
            // A missing header gives a null JSON object; GameHubHeader swallows the resulting
            // exception, so header is still non-null, with all of its fields null.
            header = new GameHubHeader(json.optJSONObject(HEADER));
            // With no cardItems array, array is null and array.length() throws. The catch below
            // swallows it and items stays empty, which later hides the card in inflateView. If an
            // exception occurs partway through the loop, the items added before it are kept.
            JSONArray array = json.optJSONArray(CARD_ITEMS);
            for (int i = 0; i < array.length(); i++) {
                GameHubItem item = new GameHubItem(array.optJSONObject(i));
                // GameHubItem normally creates its own state while parsing; the fallback covers an
                // item whose parse threw before that step. Setting the state back on the item and
                // adding it to downloadingInfos makes both hold the same object, so changes from
                // downloadStatusChanged can be read through item.getDownloadingInfo().
                GameDownloadState state = item.getDownloadingInfo() != null
                        ? item.getDownloadingInfo() : new GameDownloadState(item.getDownloadInfo());
                item.setDownloadingInfo(state);
                items.add(item);
                downloadingInfos.add(state);
            }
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
            // A null header makes this put throw. The exception is swallowed, so the result holds
            // only cardId and styleId. A failure while writing items likewise leaves cardItems
            // out.
            json.put(HEADER, header.getJSONObject());

            JSONArray array = new JSONArray();
            Iterator<GameHubItem> it = items.iterator();
            while(it.hasNext()){
                array.put(it.next().getJSONObject());
            }

            json.put(CARD_ITEMS, array);

        } catch (Exception e) {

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
    public void updateViewByDownloadStatus() {
        // Reaches only the views created by the latest inflateView. It does not change the state
        // objects; downloadStatusChanged does that.
        Iterator<GameHubItemView> it = itemViews.iterator();
        while (it.hasNext()) {
            GameHubItemView view = it.next();
            view.updateViewByDownloadStatus();
        }
    }

    @Override
    public void inflateView(int position, View view) {

        final List items = getItems();

        // A card with no items is hidden entirely, and its header and container are left
        // untouched.
        if (items == null || items.size() == 0) {
            view.setVisibility(View.GONE);
            return;
        }

        // Each header text is shown only when it is non-empty; an empty one hides its TextView.
        // The title is parsed as HTML, while the description and the more label are set as plain
        // text. Only the more label gets a click handler.
        if (this.getHeader() != null) {
            this.viewHolder.title = (TextView) view.findViewById(R.id.title);
            if (!TextUtils.isEmpty(this.getHeader().getTitle())) {
                this.viewHolder.title.setText(Html.fromHtml(this.getHeader().getTitle()));
            } else {
                this.viewHolder.title.setVisibility(View.GONE);
            }

            this.viewHolder.subtitle = (TextView) view.findViewById(R.id.description);
            if (!TextUtils.isEmpty(this.getHeader().getDescription())) {
                this.viewHolder.subtitle.setText(this.getHeader().getDescription());
            } else {
                this.viewHolder.subtitle.setVisibility(View.GONE);
            }

            this.viewHolder.more = (TextView) view.findViewById(R.id.more);
            if (!TextUtils.isEmpty(this.getHeader().getMore())) {
                this.viewHolder.more.setText(this.getHeader().getMore());
                this.viewHolder.more.setOnClickListener(new GameHubHeaderClick(this));
            } else {
                this.viewHolder.more.setVisibility(View.GONE);
            }
        }

        // Width 0 with weight 1 gives every child, item or filler, an equal share of the row
        // width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        LinearLayout containerLayout = (LinearLayout)view.findViewById(R.id.item_container);
        // Clearing the old children and itemViews stops a re-bound view from stacking items, and
        // keeps refreshes pointed at the new item views.
        containerLayout.removeAllViews();

        itemViews.clear();

        Iterator<GameHubItem> it = items.iterator();
        while(it.hasNext()){
            GameHubItem item = it.next();
            GameHubItemView subView = new GameHubItemView(DownloadManagerHub.context, DownloadManagerHub.application, item);
            subView.setLayoutParams(params);
            containerLayout.addView(subView);
            itemViews.add(subView);
        }

        // pad the row with empty views up to four slots
        for(int i = 0; i < 4 - items.size(); i++){
            // Example: 3 items add 1 filler, so each item takes a quarter of the row; 1 item adds
            // 3 fillers. With 4 or more items no filler is added, and the items split the row
            // among themselves.
            View itemView = new View(DownloadManagerHub.context);
            itemView.setLayoutParams(params);
            containerLayout.addView(itemView);
        }
    }

    @Override
    public void downloadStatusChanged(GameDownloadState downloadingInfo) {
        // Every stored state whose game id equals the incoming one gets its status, progress, tag
        // and version overwritten, so duplicate game ids in one card all update. Stored states
        // with a null game id never match.
        Iterator<GameDownloadState> it = downloadingInfos.iterator();
        while(it.hasNext()){
            GameDownloadState state = it.next();
            if(state.getGameId() != null && state.getGameId().equals(downloadingInfo.getGameId())){
                state.setStatus(downloadingInfo.getStatus());
                state.setProgress(downloadingInfo.getProgress());
                state.setTag(downloadingInfo.getTag());
                state.setVersion(downloadingInfo.getVersion());
            }
        }
    }

    @Override
    public void initADView(List pool) {
    }

    public int getStyleId() {
        return styleId;
    }

    public GameHubHeader getHeader() {
        return header;
    }

    /**
     * Returns the internal list itself, so a caller that modifies it changes the card's items.
     */
    public List getItems() {
        return items;
    }

    /**
     * Header section of the card: title, description, more label and an Action, all read from the
     * header JSON.
     */
    public class GameHubHeader extends AbstractEntity {

        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        public static final String MORE = "more";
        public static final String ACTION = "action";

        private String title = null;
        private String description = null;
        private String more = null;
        private Action action = null;

        public GameHubHeader(final JSONObject json) {
            parseJson(json);
        }

        @Override
        public GameHubHeader parseJson(JSONObject json) {
            try {
                // optString with a null fallback leaves a field null when its key is absent, and
                // inflateView treats null as empty. If json is null, the first call throws and
                // every field stays null.
                this.title = json.optString(TITLE, null);
                this.description = json.optString(DESCRIPTION, null);
                this.more = json.optString(MORE, null);
                this.action = new Action(json.optJSONObject(ACTION));
            } catch (Exception e) {

            }

            return null;
        }

        @Override
        public JSONObject getJSONObject() {
            JSONObject json = new JSONObject();

            try {
                json.put(TITLE, this.title);
                json.put(DESCRIPTION, this.description);
                json.put(MORE, this.more);
                // A null action throws here after the three strings are written, so the returned
                // object then lacks only action.
                json.put(ACTION, this.action.getJSONObject());
            } catch (Exception e) {

            }

            return json;
        }

        public String toString() {
            return getJSONObject().toString();
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getMore() {
            return more;
        }

        public Action getAction() {
            return action;
        }

    }

    /**
     * One game in the row: display texts, icon, an Action, the strings from filterPkgNames, a
     * DownloadInfo and a GameDownloadState that parseJson seeds from the local download
     * repository.
     */
    public class GameHubItem extends AbstractEntity {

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
        private List filterPkgNames;
        private DownloadInfo downloadInfo;
        /**
         * Created in parseJson when still null; GameHub then sets it to the state object it shares
         * with downloadingInfos.
         */
        private GameDownloadState downloadingInfo = null;

        public GameHubItem(final JSONObject json) {
            // Set before parseJson, which appends to this list.
            this.filterPkgNames = new ArrayList();
            this.downloadInfo = null;

            parseJson(json);
        }

        @Override
        public GameHubItem parseJson(JSONObject json) {

            try {
                this.icon = json.optString(ICON, null);
                this.title = json.optString(TITLE, null);
                this.description = json.optString(DESCRIPTION, null);
                this.action = new Action(json.optJSONObject(ACTION));
                JSONArray array = json.optJSONArray(FILTER_PKG_NAMES);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        // Entries are appended and never cleared, so parsing twice adds
                        // duplicates.
                        this.filterPkgNames.add(array.getString(i));
                    }
                }

                // A DownloadInfo is built even when the key is absent, and it is given the item's
                // title and icon URL.
                downloadInfo = new DownloadInfo(json.optJSONObject(DOWNLOAD_INFO));

                if (downloadInfo != null) {
                    downloadInfo.setGameName(title);
                    downloadInfo.setIconUrl(icon);
                }

                // Creates a state only when none exists, so a state set earlier is kept.
                if (this.downloadingInfo == null) {
                    this.downloadingInfo = new GameDownloadState(downloadInfo);
                }

                // If the repository holds a record for this game id, that record's status and
                // progress, its download id cast to int as the version, and its file name as the
                // tag all override the new state.
                DownloadRepository repo = DownloadRepository.getInstance(DownloadManagerHub.context);
                GameDownloadInfo gambo = repo.findByGameId(this.downloadingInfo.getGameId());
                if(gambo != null){
                    this.downloadingInfo.setStatus(gambo.getDownloadStatus());
                    this.downloadingInfo.setProgress(gambo.getProgress());
                    this.downloadingInfo.setVersion((int)gambo.getDownloadId());
                    this.downloadingInfo.setTag(gambo.getFileName());
                }

            } catch (Exception e) {

            }
            // Returns this even when parsing stopped early on an exception; fields set before the
            // exception keep their values.
            return this;
        }

        @Override
        public JSONObject getJSONObject() {
            // downloadingInfo is never written, only the parsed fields. A null action or a null
            // downloadInfo stops the writes at that point, and the object built so far is
            // returned.
            JSONObject json = new JSONObject();

            try {
                json.put(ICON, this.icon);
                json.put(TITLE, this.title);
                json.put(DESCRIPTION, this.description);
                json.put(ACTION, this.action.getJSONObject());
                JSONArray array = new JSONArray();

                Iterator<String> it = this.filterPkgNames.iterator();
                while (it.hasNext()) {
                    array.put(it.next());
                }

                json.put(FILTER_PKG_NAMES, array);
                json.put(DOWNLOAD_INFO, this.downloadInfo.getJSONObject());
            } catch (Exception e) {

            }

            return json;
        }

        public String toString() {
            return getJSONObject().toString();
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

        public List getFilterPkgNames() {
            return filterPkgNames;
        }

        public DownloadInfo getDownloadInfo() {
            return downloadInfo;
        }

        public GameDownloadState getDownloadingInfo() {
            return downloadingInfo;
        }

        public void setDownloadingInfo(GameDownloadState downloadInfo) {
            this.downloadingInfo = downloadInfo;
        }
    }
}
