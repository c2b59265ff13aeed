/*
 * Models a downloadable game card whose fields come either from its own JSON or, when fromPool
 * names a pool, from that pool's available item read through optional key aliases. Each parse that
 * gets far enough appends a download state taken from the local download repository or a
 * placeholder, and downloadStatusChanged overwrites the first one. inflateView binds the views,
 * then updateViewByDownloadStatus sets the action button's label, listener and progress mode from
 * that first state. An installed package turns the button into Open or Upgrade. getJSONObject
 * writes the resolved values under the standard keys.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.DownloadRepository;
import com.ixtatec.assistant.crack.ImageLoaderUtil;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.ixtatec.assistant.plugin.entity.Action;
import com.ixtatec.assistant.plugin.factory.htmltextview.DrawableImageGetter;
import com.ixtatec.assistant.plugin.factory.htmltextview.HtmlTextView;
import com.ixtatec.assistant.plugin.factory.widgets.ColorMarkTextView;
import com.ixtatec.assistant.crack.widgets.FlowLayout;
import com.ixtatec.assistant.plugin.factory.widgets.ProgressButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 游戏Card 、详情
 * 
 */
public class Game extends Card {
    public static final String FROM_POOL = "fromPool";
    public static final String HAS_VIDEO = "hasVideo";
    public static final String ICON = "iconUrl";
    public static final String STYLE_ID = "styleId";
    public static final String ACTION = "action";
    public static final String TITLE = "title";
    public static final String TIP = "tip";
    public static final String SUPERSCRIPT = "superscriptId";
    public static final String DESCRIPTION = "description";
    public static final String SUB_TITLE = "subTitle";
    public static final String COLOR_MARK = "colorMarks";
    public static final String DOWNLOAD_INFO = "downloadInfo";
    public static final String CARD_PROP_ALIAS = "cardPropAlias";

    private boolean hasVideo = false;
    private int styleId;
    private String icon = null;
    Action action = null;
    private String title = null;
    private int tip;
    /**
     * Badge selector: 1, 2 and 3 each pick a corner drawable in inflateView, while -1 and any
     * other value hide the badge.
     */
    private int superscript;
    private String description = null;
    private String subTitle = null;
    private List colorMark;
    DownloadInfo downloadInfo = null;

    /**
     * Optional map from standard keys to the key names used in the pool item's JSON; it is
     * consulted only for pool-backed cards.
     */
    private JSONObject cardPropAlias = null;

    private String fromPool = null;

    /**
     * The pool matched by fromPool; it stays unset for cards parsed directly.
     */
    private Pool pool;

    protected GameViewHolder viewHolder;

    private Drawable defaultDrawable;

    private void loadDefaultDrawable() {
        int iconResourceId = DownloadManagerHub.application.getResources().getIdentifier("ic_icon_default", "drawable", DownloadManagerHub.application.getPackageName());
        defaultDrawable = iconResourceId == 0 ? null : DownloadManagerHub.application.getResources().getDrawable(iconResourceId);
    }

    @Override
    public CardViewHolder getViewHolder() {
        return viewHolder;
    }

    public Game() {

    }

    public Game(JSONObject jsonObject) {
        styleId = -1;
        this.layoutId = R.layout.card_game;
        // colorMark and downloadingInfos must exist before parseJson, which clears the first and
        // appends to the second.
        colorMark = new ArrayList();
        tip = -1;
        superscript = -1;
        viewHolder = new GameViewHolder(this);
        this.downloadingInfos = new ArrayList();
        parseJson(jsonObject);
        loadDefaultDrawable();
    }

    @Override
    public Game parseJson(JSONObject jsonObject) {

        super.parseJson(jsonObject);

        // Marks are cleared so a reparse replaces them; downloadingInfos is appended to instead.
        colorMark.clear();
        try {
            styleId = jsonObject.optInt(STYLE_ID, -1);
            fromPool = jsonObject.optString(FROM_POOL, null);
            hasVideo = jsonObject.optBoolean(HAS_VIDEO, false);
            // An empty or missing fromPool means the card carries its own fields; otherwise the
            // fields are taken from a shared pool.
            if (TextUtils.isEmpty(fromPool)) {
                icon = jsonObject.optString(ICON, null);
                action = new Action(jsonObject.optJSONObject(ACTION));
                title = jsonObject.optString(TITLE, null);
                tip = jsonObject.optInt(TIP, -1);
                superscript = jsonObject.optInt(SUPERSCRIPT, -1);
                description = jsonObject.optString(DESCRIPTION, null);
                subTitle = jsonObject.optString(SUB_TITLE, null);
                downloadInfo = new DownloadInfo(jsonObject.optJSONObject(DOWNLOAD_INFO));
                JSONArray colorMarkArray = jsonObject.optJSONArray(COLOR_MARK);
                if (colorMarkArray != null) {
                    for (int j = 0; j < colorMarkArray.length(); j++) {
                        JSONObject jsonObject2 = colorMarkArray.optJSONObject(j);
                        ColorMark colorMark2 = new ColorMark(jsonObject2);
                        colorMark.add(colorMark2);
                    }
                }
            } else {
                // Scans every pool without stopping, so when several share the id, the last one
                // wins. The loop variable shadows the field, and the assignment through this sets
                // the field.
                for (Pool pool : (List<Pool>) Page.pools) {
                    if (pool.getPoolId().equals(fromPool)) {
                        this.pool = pool;
                    }
                }
                cardPropAlias = jsonObject.optJSONObject(CARD_PROP_ALIAS);
                // Here pool is the field again. If no pool matched, it is null on a fresh card, so
                // the call throws and the catch skips the rest, including the download state
                // below.
                JSONObject attr = pool.getAvailableItem().getJSONObject();

                // Each value is read under the alias that cardPropAlias gives for its standard
                // key, or under the standard key itself. For example, when cardPropAlias maps
                // title to name, title is read from the item's name while icon still comes from
                // iconUrl.
                icon = attr.optString(cardPropAlias == null ? ICON : cardPropAlias.optString(ICON, ICON), null);

                action = new Action(attr.optJSONObject(cardPropAlias == null ? ACTION : cardPropAlias.optString(ACTION, ACTION)));

                downloadInfo = new DownloadInfo(attr.optJSONObject(cardPropAlias == null ? DOWNLOAD_INFO : cardPropAlias.optString(DOWNLOAD_INFO, DOWNLOAD_INFO)));

                title = attr.optString(cardPropAlias == null ? TITLE : cardPropAlias.optString(TITLE, TITLE), null);
                subTitle = attr.optString(cardPropAlias == null ? SUB_TITLE : cardPropAlias.optString(SUB_TITLE, SUB_TITLE), null);

                tip = attr.optInt(cardPropAlias == null ? TIP : cardPropAlias.optString(TIP, TIP), -1);

                superscript = attr.optInt(cardPropAlias == null ? SUPERSCRIPT : cardPropAlias.optString(SUPERSCRIPT, SUPERSCRIPT), -1);

                description = attr.optString(cardPropAlias == null ? DESCRIPTION : cardPropAlias.optString(DESCRIPTION, DESCRIPTION), null);

                JSONArray colorMarkArray = attr.optJSONArray(cardPropAlias == null ? COLOR_MARK : cardPropAlias.optString(COLOR_MARK, COLOR_MARK));
                if (colorMarkArray != null) {
                    for (int j = 0; j < colorMarkArray.length(); j++) {
                        JSONObject jsonObject2 = colorMarkArray.optJSONObject(j);
                        ColorMark colorMark2 = new ColorMark(jsonObject2);
                        colorMark.add(colorMark2);
                    }
                }
            }
            // Copies the resolved title and icon into downloadInfo, then seeds a download state. A
            // stored repository record supplies status, progress, file name and download id, cast
            // to int. Without a record, a placeholder with status -1, progress -1, an empty file
            // name and id 0 is appended, and updateViewByDownloadStatus treats it as its default
            // case.
            if (this.downloadInfo != null) {
                this.downloadInfo.setGameName(this.title);
                this.downloadInfo.setIconUrl(this.icon);
                GameDownloadInfo entity = DownloadRepository.getInstance(DownloadManagerHub.context).findByGameId(this.downloadInfo.getGameId());
                if (entity != null) {
                    GameDownloadState downloadStateEntity = new GameDownloadState(downloadInfo.getGameId(), entity.getDownloadStatus(), entity.getProgress(), entity.getFileName(), (int) entity
                            .getDownloadId());
                    this.downloadingInfos.add(downloadStateEntity);
                } else {
                    this.downloadingInfos.add(new GameDownloadState(downloadInfo.getGameId(), -1, -1, "", 0));
                }
            }
        } catch (Exception e2) {
        }

        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cardId", this.cardId);
            jsonObject.put(STYLE_ID, styleId);
            jsonObject.put(ICON, icon);
            // A null action or downloadInfo throws at its put, and later keys are left out.
            // fromPool and cardPropAlias are not written here, so a pool card serializes like a
            // plain card.
            jsonObject.put(ACTION, action.getJSONObject());
            jsonObject.put(TITLE, title);
            jsonObject.put(TIP, tip);
            jsonObject.put(SUPERSCRIPT, superscript);
            jsonObject.put(DESCRIPTION, description);
            jsonObject.put(SUB_TITLE, subTitle);
            jsonObject.put(HAS_VIDEO, hasVideo);
            JSONArray colorMarkArray = new JSONArray();
            for (ColorMark entity : (List<ColorMark>) colorMark) {
                colorMarkArray.put(entity.getJSONObject());
            }
            jsonObject.put(COLOR_MARK, colorMarkArray);
            jsonObject.put(DOWNLOAD_INFO, downloadInfo.getJSONObject());
        } catch (Exception e) {
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return this.getJSONObject().toString();
    }

    @Override
    public void updateViewByDownloadStatus() {
        // Reads only the first download state. Statuses 1, 2 and 4 enter progress mode, and 2 and
        // 4 also push the stored progress. Status 8 shows the install label with
        // GameDownloadStateClick, and 16 shows the retry label with GameDownloadClick.
        if (this.downloadingInfos != null && downloadingInfos.size() > 0) {
            GameDownloadState entity = downloadingInfos.get(0);
            switch (entity.getStatus()) {
            case 1:
                showProgress(viewHolder);
                break;
            case 2:
                viewHolder.downloadButton.setProgress(entity.getProgress());
                showProgress(viewHolder);
                break;
            case 4:
                viewHolder.downloadButton.setProgress(entity.getProgress());
                showProgress(viewHolder);
                break;
            case 8:
                viewHolder.downloadButton.setProgressMode(false);
                viewHolder.downloadButton.setEnabled(true);
                viewHolder.downloadButton.setBackgroundResource(R.drawable.card_button_bg);
                viewHolder.downloadButton.setTextColor(Color.WHITE);
                viewHolder.downloadButton.setText(R.string.card_action_install);
                viewHolder.downloadButton.setOnClickListener(new GameDownloadStateClick(Game.this, entity));
                break;
            case 16:
                viewHolder.downloadButton.setEnabled(true);
                viewHolder.downloadButton.setProgressMode(false);
                viewHolder.downloadButton.setBackgroundResource(R.drawable.card_button_bg);
                viewHolder.downloadButton.setTextColor(Color.WHITE);
                viewHolder.downloadButton.setText(R.string.card_action_retry);
                viewHolder.downloadButton.setOnClickListener(new GameDownloadClick(Game.this));
                break;
            // Any other status, including the -1 placeholder, shows a normal Download button, with
            // the card's own button text when it has one.
            default:
                viewHolder.downloadButton.setProgressMode(false);
                viewHolder.downloadButton.setEnabled(true);
                viewHolder.downloadButton.setBackgroundResource(R.drawable.card_button_bg);
                viewHolder.downloadButton.setTextColor(Color.WHITE);
                if (getDownloadInfo() != null && !TextUtils.isEmpty(getDownloadInfo().getButtonText())) {
                    viewHolder.downloadButton.setText(getDownloadInfo().getButtonText());
                } else {
                    viewHolder.downloadButton.setText(R.string.card_action_download);
                }
                viewHolder.downloadButton.setOnClickListener(new GameDownloadInfoClick(Game.this));
                break;
            }
        } else {
            // With no state at all, only the label and the listener change; progress mode, enabled
            // state and background stay as they were.
            viewHolder.downloadButton.setText(R.string.card_action_download);
            viewHolder.downloadButton.setOnClickListener(new GameDownloadActionClick(Game.this));
        }

        // an installed package overrides the button: open it, or upgrade when a newer version is offered
        PackageInfo packageInfo;
        try {
            // getPackageInfo throws when the package is not installed, and the outer catch then
            // keeps the button chosen above. A null downloadInfo also ends up in that catch.
            packageInfo = DownloadManagerHub.application.getPackageManager().getPackageInfo(this.downloadInfo.getPkgName(), PackageManager.GET_META_DATA);
            boolean downloadInfoNeedUpgrade = false;
            // Upgrade is offered only when the installed app's gameid meta-data equals this card's
            // game id. A missing meta-data bundle, an id mismatch or any exception leaves it
            // false, so the button shows Open.
            try {
                String gameId = packageInfo.applicationInfo.metaData.getString("gameid");
                if (!TextUtils.isEmpty(gameId) && this.downloadInfo.getGameId().equals(gameId)) {
                    // The offered version code is compared first. For example, offered 12 over
                    // installed 10 means upgrade; when the version codes are equal, an offered
                    // ggVerCode of 3 over a meta-data value of 2 also means upgrade.
                    if (this.downloadInfo.getVerCode().intValue() > packageInfo.versionCode) {
                        downloadInfoNeedUpgrade = true;
                    } else {
                        int ggVerCode = 0;
                        try {
                            // The meta-data value is turned to text before parsing, so both
                            // numeric and string entries work. A missing entry becomes the text
                            // null and fails to parse, so it counts as 0, as does any non-numeric
                            // entry.
                            ggVerCode = Integer.parseInt(String.valueOf(packageInfo.applicationInfo.metaData.get("ggvercode")));
                        } catch (Exception e) {
                            ggVerCode = 0;
                        }
                        if (this.downloadInfo.getGgVerCode().intValue() > ggVerCode) {
                            downloadInfoNeedUpgrade = true;
                        } else {
                            downloadInfoNeedUpgrade = false;
                        }
                    }
                }
            } catch (Exception e3) {
            }

            viewHolder.downloadButton.setText(downloadInfoNeedUpgrade ? R.string.card_action_upgrade : R.string.card_action_open);
            if (downloadInfoNeedUpgrade) {
                viewHolder.downloadButton.setOnClickListener(new GameDownloadRetryClick(Game.this));
            } else {
                viewHolder.downloadButton.setOnClickListener(new GameOpenClick(this));
            }

        } catch (Exception e2) {
        }
    }

    @Override
    public void inflateView(int position, View convertView) {

        // Views are bound before updateViewByDownloadStatus, which uses downloadButton.
        viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
        viewHolder.container = convertView.findViewById(R.id.tip_badge);
        viewHolder.title = (TextView) convertView.findViewById(R.id.title);
        viewHolder.description = (HtmlTextView) convertView.findViewById(R.id.sub_title);
        viewHolder.size = (TextView) convertView.findViewById(R.id.description);
        viewHolder.tags = (FlowLayout) convertView.findViewById(R.id.color_marks);
        viewHolder.downloadButton = (ProgressButton) convertView.findViewById(R.id.action_button);
        viewHolder.badge = (ImageView) convertView.findViewById(R.id.video_mark);

        updateViewByDownloadStatus();

        ImageLoaderUtil.loadImage(DownloadManagerHub.application, getIcon(), viewHolder.icon, defaultDrawable);

        viewHolder.title.setText(getTitle());
        
        DisplayMetrics displayMetrics = DownloadManagerHub.context.getResources().getDisplayMetrics();
        Log.d("densityDpi",""+displayMetrics.densityDpi);
        
        try {
            // Images in the HTML subtitle use extra-high density assets above 240 dpi and high
            // density otherwise. A 320 dpi screen gets DENSITY_XHIGH and a 240 dpi screen gets
            // DENSITY_HIGH. A failure leaves the subtitle view as it was.
            viewHolder.description.setHtmlFromString(getSubTitle(),new DrawableImageGetter(displayMetrics.densityDpi>240? DisplayMetrics.DENSITY_XHIGH:DisplayMetrics.DENSITY_HIGH));
        } catch (Exception e) {
        }

        try {
            // Any exception leaves the previous text in place.
            viewHolder.size.setText(Html.fromHtml(getDescription()));
        } catch (Exception exception) {
        }

        // Values other than 1 to 3, including the default -1, keep the empty name. getIdentifier
        // then returns 0, and getDrawable throws below, which hides the badge container.
        String imgTipsResouceName = "";
        switch (getSuperscript()) {
        case 1:
            imgTipsResouceName = "ic_tips_publish";
            break;
        case 2:// 推荐
            imgTipsResouceName = "ic_tips_recommend";
            break;
        case 3:
            imgTipsResouceName = "ic_tips_hot";
            break;
        }
        int tipsResourceId = DownloadManagerHub.application.getResources().getIdentifier(imgTipsResouceName, "drawable", DownloadManagerHub.application.getPackageName());

        // Cleared first so that repeated inflation does not stack tags; marks with an empty word
        // are skipped.
        viewHolder.tags.removeAllViews();
        if (getColorMark() != null) {
            for (ColorMark colorMark : (List<ColorMark>) getColorMark()) {
                if (!TextUtils.isEmpty(colorMark.getWord())) {
                    ColorMarkTextView tv = new ColorMarkTextView(DownloadManagerHub.context, colorMark.getColor(), colorMark.getWord());
                    viewHolder.tags.addView(tv);
                }
            }
        }

        try {
            viewHolder.container.setBackgroundDrawable(DownloadManagerHub.application.getResources().getDrawable(tipsResourceId));
            viewHolder.container.setVisibility(View.VISIBLE);
        } catch (Exception exception) {
            // INVISIBLE keeps the badge's space in the layout, unlike GONE.
            viewHolder.container.setVisibility(View.INVISIBLE);
        }

        if (getDownloadInfo() != null) {
            // A value of -1 keeps the background set by updateViewByDownloadStatus. Any other
            // value replaces it with a flat color, even in progress mode. The value's text is
            // prefixed with a hash and passed to Color.parseColor, and a parse failure falls back
            // to card_button_color.
            if (getDownloadInfo().getButtonColor().intValue() != -1) {
                int color = DownloadManagerHub.context.getResources().getColor(R.color.card_button_color);
                try {
                    color = Color.parseColor("#" + getDownloadInfo().getButtonColor());
                } catch (Exception exception) {
                }
                viewHolder.downloadButton.setBackgroundColor(color);
            }
        }

        convertView.setOnClickListener(new GameActionClick(this));

        viewHolder.badge.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
    }

    /**
     * Disables the button and removes its background and listener, so taps do nothing while it is
     * in progress mode.
     */
    private void showProgress(GameViewHolder viewHolder) {
        viewHolder.downloadButton.setEnabled(false);
        viewHolder.downloadButton.setProgressMode(true);
        viewHolder.downloadButton.setBackgroundDrawable(null);
        viewHolder.downloadButton.setOnClickListener(null);
    }

    @Override
    public void downloadStatusChanged(GameDownloadState downloadStateEntity) {
        // Updates data only, through the first state, so downloadingInfos must hold at least one
        // entry; parseJson adds one only when downloadInfo was built. The button changes on the
        // next updateViewByDownloadStatus call.
        GameDownloadState entity = downloadingInfos.get(0);
        entity.setStatus(downloadStateEntity.getStatus());
        entity.setProgress(downloadStateEntity.getProgress());
        entity.setTag(downloadStateEntity.getTag());
        entity.setVersion(downloadStateEntity.getVersion());
    }

    public int getStyleId() {
        return styleId;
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

    public int getTip() {
        return tip;
    }

    public int getSuperscript() {
        return superscript;
    }

    public String getDescription() {
        return description;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List getColorMark() {
        return colorMark;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    @Override
    public void initADView(List cards) {
        
    }
}
