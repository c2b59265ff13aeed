/*
 * Models a card holding game entries, each with an icon, title, description, download description
 * and live download state. Entries come either from the card's own "cardItems" array or, when
 * "fromPool" names a pool, from two available items drawn from the matching entry of Page.pools,
 * with "cardPropAlias" renaming the keys those items are read under. inflateView binds each entry
 * by index to views named item1, icon1, title1 and so on, and collects their ProgressButtons.
 * updateViewByDownloadStatus then sets each button's text and listener from the state at the same
 * index in downloadingInfos and from whether the game's package is installed.
 * downloadStatusChanged copies new status into those shared state objects by game id.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.DownloadRepository;
import com.ixtatec.assistant.crack.ImageLoaderUtil;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.ixtatec.assistant.plugin.entity.AbstractEntity;
import com.ixtatec.assistant.plugin.entity.Action;
import com.ixtatec.assistant.plugin.factory.widgets.ProgressButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DoubleGame extends Card {

    public static final String CARD_ITEMS = "cardItems";
    public static final String STYLE_ID = "styleID";
    public static final String FROM_POOL = "fromPool";
    public static final String CARD_PROP_ALIAS = "cardPropAlias";

    private DoubleGameViewHolder viewHolder;
    private int styleId;
    /**
     * items, downloadingInfos and buttons are kept index-aligned: entry i's state is
     * downloadingInfos.get(i) and, after inflateView, its button is buttons.get(i).
     */
    private List<DoubleGameItem> items;
    private List<ProgressButton> buttons;
    private Pool pool;
    private String fromPool;
    /**
     * Maps each standard item key to the key pool items actually use; null means the standard
     * keys. DoubleGameItem.parseJson reads it, so it has to be set before any item is built.
     */
    JSONObject cardPropAlias;

    public DoubleGame(JSONObject obj) {
        this.layoutId = R.layout.card_double_game;
        viewHolder = new DoubleGameViewHolder(this);
        this.styleId = -1;
        items = new ArrayList<DoubleGameItem>();
        // downloadingInfos is inherited from Card and must exist before parseJson appends to it.
        this.downloadingInfos = new ArrayList<GameDownloadState>();
        fromPool = null;
        cardPropAlias = null;
        buttons = new ArrayList<ProgressButton>();
        parseJson(obj);
    }

    @Override
    public DoubleGame parseJson(JSONObject obj) {
        super.parseJson(obj);

        try {
            this.styleId = obj.optInt(STYLE_ID, -1);
            // An absent key becomes an empty string, which selects the cardItems branch below.
            fromPool = obj.optString(FROM_POOL, "");
            if (TextUtils.isEmpty(fromPool)) {
                JSONArray array = obj.optJSONArray(CARD_ITEMS);
                for (int i = 0; i < array.length(); ++i) {
                    DoubleGameItem item = new DoubleGameItem(this, array.optJSONObject(i));
                    // The item's constructor already builds a state, possibly restored from the
                    // download repository; a fresh one is made only if that is null. The same
                    // object goes into both the item and downloadingInfos, so changes made by
                    // downloadStatusChanged are seen through the item too.
                    GameDownloadState downloadingInfo = item.getDownloadingInfo() != null
                            ? item.getDownloadingInfo() : new GameDownloadState(item.getDownloadInfo());
                    item.setDownloadingInfo(downloadingInfo);
                    items.add(item);
                    this.downloadingInfos.add(downloadingInfo);
                }
            } else {
                // Pool mode takes two entries, one per pass, each from the pool's next available
                // item.
                for (int i = 0; i < 2; i++) {
                    List<Pool> poolList = Page.pools;
                    // The last pool in Page.pools whose id equals fromPool is the one used.
                    for (Pool pooltemp : poolList) {
                        if (pooltemp.getPoolId().equals(fromPool)) {
                            this.pool = pooltemp;
                        }
                    }
                    // Read before the item is built, because DoubleGameItem.parseJson chooses its
                    // keys from it.
                    cardPropAlias = obj.optJSONObject(CARD_PROP_ALIAS);
                    DoubleGameItem item = new DoubleGameItem(this, this.pool.getAvailableItem()
                            .getJSONObject());
                    GameDownloadState downloadingInfo = item.getDownloadingInfo() != null
                            ? item.getDownloadingInfo() : new GameDownloadState(item.getDownloadInfo());
                    item.setDownloadingInfo(downloadingInfo);
                    items.add(item);
                    this.downloadingInfos.add(downloadingInfo);
                }
            }

        } catch (Exception e) {
        }

        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        // Only the card id, style and items are written; items use the standard keys, so a card
        // rebuilt from this JSON reads them from cardItems rather than from a pool.
        JSONObject obj = new JSONObject();

        try {
            obj.put("cardId", this.cardId);
            obj.put(STYLE_ID, this.styleId);
            JSONArray array = new JSONArray();
            for (DoubleGameItem item : items) {
                array.put(item.getJSONObject());
            }
            obj.put(CARD_ITEMS, array);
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
    public void updateViewByDownloadStatus() {

        for (int i = 1; i <= getItems().size(); i++) {
            final DoubleGameItem item = getItems().get(i - 1);
            final ProgressButton button = buttons.get(i - 1);

            if (downloadingInfos != null) {
                final GameDownloadState downloadingInfo = downloadingInfos.get(i - 1);

                // Status 1, 2 or 4 shows progress and ignores clicks, 8 offers install, and 16
                // offers retry. Any other value shows the download label and listener.
                switch (downloadingInfo.getStatus()) {
                    case 1:
                    case 2:
                    case 4:
                        button.setProgress(downloadingInfo.getProgress());
                        button.setOnClickListener(null);
                        break;
                    case 8:
                        button.setText(R.string.card_action_install);
                        button.setOnClickListener(new DoubleGameDownloadClickListener(this,
                                downloadingInfo));
                        break;
                    case 16:
                        button.setText(R.string.card_action_retry);
                        button.setOnClickListener(new DoubleGameItemClickListener(this, item));
                        break;
                    default:
                        // The default label prefers the server-supplied button text and falls back
                        // to the download string.
                        if (!TextUtils.isEmpty(item.getDownloadInfo().getButtonText())) {
                            button.setText(item.getDownloadInfo().getButtonText());
                        } else {
                            button.setText(R.string.card_action_download);
                        }
                        button.setOnClickListener(new DoubleGameDownloadClick(this, item));
                        break;
                }
            } else {
                button.setText(R.string.card_action_download);
                button.setOnClickListener(new DoubleGameDownloadClick(this, item));
            }

            try {
                // getPackageInfo throws when the package is not installed; the outer catch then
                // leaves the status-based button as it is.
                PackageInfo pkgInfo = DownloadManagerHub.application.getPackageManager()
                        .getPackageInfo(item.getDownloadInfo().getPkgName(),
                                PackageManager.GET_META_DATA);

                boolean update = false;

                try {
                    // Only an installed app whose "gameid" meta-data equals this entry's game id
                    // is compared for updates; any other installed app keeps update false and is
                    // offered Open.
                    String gameId = pkgInfo.applicationInfo.metaData.getString("gameid");
                    if (!TextUtils.isEmpty(gameId)
                            && item.getDownloadInfo().getGameId().equals(gameId)) {
                        // 通过版本号判断是否需要更新
                        if (item.getDownloadInfo().getVerCode().intValue() > pkgInfo.versionCode) {
                            update = true;
                        } else {
                            // Example: server verCode 12 against installed versionCode 12 is not
                            // newer, so the ggvercode meta-data decides; server ggVerCode 3
                            // against installed 2 marks an update, while the default -1 never
                            // does.
                            int ggVerCode = 0;

                            try {
                                // String.valueOf then parseInt accepts the value whether it is
                                // stored as a number or a string; a missing or non-numeric value
                                // throws and leaves 0.
                                ggVerCode = Integer.parseInt(String.valueOf(pkgInfo.applicationInfo.metaData
                                        .get("ggvercode")));
                            } catch (Exception e) {
                            }

                            // 通过游戏专用版本号判断是否需要更新
                            if (item.getDownloadInfo().getGgVerCode().intValue() > ggVerCode) {
                                update = true;
                            }
                        }
                    }
                } catch (Exception e) {
                }

                // 更新按钮文字
                button.setText(update ? R.string.card_action_update : R.string.card_action_open);

                // 更新事件监听
                if (update) {
                    button.setOnClickListener(new DoubleGameDownloadButtonClick(this, item, button));
                } else {
                    button.setOnClickListener(new DoubleGameOpenGameClick(this, item));
                }

            } catch (Exception e) {
            }

        }
    }

    @Override
    public void inflateView(int position, View view) {
        if (getItems() == null || getItems().size() == 0) {
            view.setVisibility(View.GONE);
            return;
        }

        // Cleared so a rebound view does not keep earlier buttons ahead of the new ones and break
        // the index alignment with items.
        buttons.clear();

        // 获取默认图片
        int resId = DownloadManagerHub.application.getResources().getIdentifier("ic_icon_default",
                "drawable", DownloadManagerHub.application.getPackageName());
        Drawable defaultDrawable = (resId == 0 ? null : DownloadManagerHub.application
                .getResources().getDrawable(resId));

        for (int i = 1; i <= getItems().size(); i++) {
            final DoubleGameItem item = getItems().get(i - 1);

            // View ids are resolved by name with a 1-based suffix, so the second entry uses item2,
            // icon2, title2, description2 and button2; the layout must provide these for every
            // index bound.
            int resIds = DownloadManagerHub.context
                    .getResources()
                    .getIdentifier("item" + i, "id",
                            DownloadManagerHub.application.getPackageName());
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(resIds);
            relativeLayout.setBackgroundDrawable(DownloadManagerHub.context.getResources()
                    .getDrawable(R.drawable.card_item_bg));
            relativeLayout.setOnClickListener(new DoubleGameActionClick(this, item));
            // 加载图片

            int iconIds = DownloadManagerHub.context.getResources().getIdentifier("icon" + i, "id",
                    DownloadManagerHub.application.getPackageName());
            ImageLoaderUtil.loadImage(DownloadManagerHub.application, item.getIcon(),
                    (ImageView) view.findViewById(iconIds), defaultDrawable);

            // 设置 title
            int idt = DownloadManagerHub.context.getResources().getIdentifier("title" + i, "id",
                    DownloadManagerHub.application.getPackageName());
            TextView title = (TextView) view.findViewById(idt);
            title.setText(item.getTitle());

            // 设置 description

            int idd = DownloadManagerHub.context.getResources().getIdentifier("description" + i,
                    "id", DownloadManagerHub.application.getPackageName());
            TextView description = (TextView) view.findViewById(idd);
            description.setText(item.getDescription());

            // 设置 button
            int idb = DownloadManagerHub.context.getResources().getIdentifier("button" + i, "id",
                    DownloadManagerHub.application.getPackageName());
            ProgressButton button = (ProgressButton) view.findViewById(idb);

            // buton text
            if (!TextUtils.isEmpty(item.getDownloadInfo().getButtonText())) {
                button.setText(item.getDownloadInfo().getButtonText());
            }
            // button color

            if (item.getDownloadInfo().getButtonColor() != -1) {
                int buttonColor = DownloadManagerHub.context.getResources().getColor(
                        R.color.card_button_color);
                try {
                    buttonColor = Color.parseColor("#"
                            + item.getDownloadInfo().getButtonColor().toString());
                } catch (Exception e) {
                }

                button.setBackgroundColor(buttonColor);
            }

            // A default listener, which updateViewByDownloadStatus below replaces according to the
            // state.
            button.setOnClickListener(new DoubleGameDownloadClick(this, item));

            buttons.add(button);
        }

        // Must come after the loop so that buttons holds one button per item.
        updateViewByDownloadStatus();

        // A card with a single entry is bound and then hidden, so only cards with two or more
        // entries are shown.
        if (getItems().size() == 1) {
            view.setVisibility(View.GONE);
        }
    }
    
    /**
     * Turns a button into a progress display that takes no clicks: disabled, in progress mode,
     * with no background and no listener.
     */
    final void disableButton(ProgressButton button) {
        button.setEnabled(false);
        button.setProgressMode(true);
        button.setBackgroundDrawable(null);
        button.setOnClickListener(null);
    }

    @Override
    public void downloadStatusChanged(GameDownloadState downloadingInfo) {
        for (GameDownloadState info : this.downloadingInfos) {
            if (info.getGameId() != null && info.getGameId().equals(downloadingInfo.getGameId())) {
                info.setStatus(downloadingInfo.getStatus());
                info.setProgress(downloadingInfo.getProgress());
                info.setTag(downloadingInfo.getTag());
                info.setVersion(downloadingInfo.getVersion());
            }
        }
    }

    public int getStyleId() {
        return styleId;
    }

    public List<DoubleGameItem> getItems() {
        return items;
    }
    
    @Override
    public void initADView(List list) {
        
    }

    /**
     * One entry of the card; it keeps a reference to its card so parsing can read that card's
     * cardPropAlias.
     */
    public static class DoubleGameItem extends AbstractEntity {
        public static final String ICON = "iconUrl";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        public static final String ACTION = "action";
        public static final String FILTER_PKG_NAMES = "filterPkgNames";
        public static final String DOWNLOAD_INFO = "downloadInfo";

        private String icon = null;

        final DoubleGame doubleGame;

        private Action action = null;

        private String title = null;

        private String description = null;

        /**
         * parseJson does not fill this list; getJSONObject writes whatever it holds.
         */
        private List<String> filterPkgNames = new ArrayList<String>();

        private DownloadInfo downloadInfo = null;

        private GameDownloadState downloadingInfo = null;

        public DoubleGameItem(DoubleGame doubleGame, JSONObject obj) {
            this.doubleGame = doubleGame;
            parseJson(obj);
        }

        @Override
        public DoubleGameItem parseJson(JSONObject obj) {
            try {
                // Each key is looked up through cardPropAlias when one is set, and an alias object
                // lacking that key falls back to the standard name. Example: alias
                // {"iconUrl":"img"} reads the icon from "img" but the title from "title".
                icon = obj.optString(doubleGame.cardPropAlias == null ? ICON : doubleGame.cardPropAlias
                        .optString(ICON, ICON), null);
                String key = doubleGame.cardPropAlias == null ? ACTION : doubleGame.cardPropAlias
                        .optString(ACTION, ACTION);
                action = new Action(obj.optJSONObject(key));
                title = obj.optString(doubleGame.cardPropAlias == null ? TITLE : doubleGame.cardPropAlias
                        .optString(TITLE, TITLE), null);
                description = obj
                        .optString(doubleGame.cardPropAlias == null ? DESCRIPTION
                                : doubleGame.cardPropAlias.optString(DESCRIPTION, DESCRIPTION), null);
                key = doubleGame.cardPropAlias == null ? DOWNLOAD_INFO : doubleGame.cardPropAlias
                        .optString(DOWNLOAD_INFO, DOWNLOAD_INFO);
                downloadInfo = new DownloadInfo(obj.optJSONObject(key));
                // The state is built from the download description before the game name and icon
                // are copied into it.
                downloadingInfo = new GameDownloadState(downloadInfo);
                if (downloadInfo != null) {
                    // Copying title and icon here means the download description's JSON carries
                    // gameName and iconUrl.
                    downloadInfo.setGameName(title);
                    downloadInfo.setIconUrl(icon);
                }

                // Restores persisted progress: when the repository holds a record for this game
                // id, its status, progress, download id (as version) and file name (as tag)
                // replace the fresh state's values.
                GameDownloadInfo downloadDBInfo = DownloadRepository.getInstance(
                        DownloadManagerHub.context).findByGameId(downloadingInfo.getGameId());
                if (downloadDBInfo != null) {
                    downloadingInfo.setStatus(downloadDBInfo.getDownloadStatus());
                    downloadingInfo.setProgress(downloadDBInfo.getProgress());
                    // The download id is narrowed to int to fit the version field.
                    downloadingInfo.setVersion((int) downloadDBInfo.getDownloadId());
                    downloadingInfo.setTag(downloadDBInfo.getFileName());
                }
            } catch (Exception e) {
            }

            return this;
        }

        @Override
        public JSONObject getJSONObject() {
            JSONObject obj = new JSONObject();

            try {
                obj.put(ICON, this.icon);
                obj.put(TITLE, this.title);
                obj.put(DESCRIPTION, this.description);
                obj.put(ACTION, this.action.getJSONObject());

                JSONArray array = new JSONArray();
                for (String str : filterPkgNames) {
                    array.put(str);
                }
                obj.put(FILTER_PKG_NAMES, array);
                obj.put(DOWNLOAD_INFO, this.downloadInfo.getJSONObject());
            } catch (Exception e) {
            }

            return obj;
        }

        @Override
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
}
