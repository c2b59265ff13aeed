/*
 * Card that shows a video thumbnail with a play badge and, when the JSON carries a gameDesc
 * object, a game row with icon, title, subtitle and one ProgressButton. parseJson reads the video
 * and game sections and, for a game with download info, stores exactly one GameDownloadState built
 * from the saved record in DownloadRepository or from default values. inflateView binds the views
 * into the ProgressAppViewHolder, loads images and calls updateViewByDownloadStatus, which sets
 * the button's look, label and listener from that state and from whether the game's package is
 * installed. downloadStatusChanged copies new values into that single state without redrawing.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtatec.assistant.crack.DownloadRepository;
import com.ixtatec.assistant.crack.ImageLoaderUtil;
import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.ixtatec.assistant.plugin.entity.Action;
import com.ixtatec.assistant.plugin.factory.widgets.ProgressButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VideoCard extends Card {


    /**
     * VIDEOACTION and GAMEACTION share the key action but are read from different objects,
     * videoInfo and gameDesc.
     */
    public static final String TITLE = "title";
    public static final String VIDEOINFO = "videoInfo";
    public static final String VIDEOICONURL = "videoIconUrl";
    public static final String VIDEOACTION = "action";
    public static final String GAMEDESC = "gameDesc";
    public static final String GAMEICONURL = "gameIconUrl";
    public static final String GAMETITLE = "gameTitle";
    public static final String GAMESUBTITLE = "gameSubTitle";
    public static final String GAMEACTION = "action";
    public static final String DOWNLOAD_INFO = "downloadInfo";
    public static final String STYLE_ID = "styleId";

    private ProgressAppViewHolder viewHolder;
    private Context context;
    /**
     * Placeholders loaded once in the constructor and reused for every image load of this card.
     */
    private Drawable videoDrawable;
    private Drawable gameDrawable;

    private int styleId;
    /**
     * True only when gameDesc is present as a JSON object; it gates the game section in parsing,
     * serialising and inflating.
     */
    private boolean isGameInfo = false;

    private String title;
    private String videoIconUrl;
    Action videoAction;
    /**
     * Raw action objects are kept beside the parsed Actions so getJSONObject can write them back
     * unchanged.
     */
    private JSONObject videoActionJson;
    private String gameIconUrl;
    private String gameTitle;
    private String gameSubTitle;
    Action gameAction;
    private JSONObject gameActionJson;
    DownloadInfo downloadInfo;

    public VideoCard() {
    }

    /**
     * Fields are prepared before parseJson because it appends to downloadingInfos; the value
     * parseJson returns is not checked here, so a failed parse still leaves a card with whatever
     * fields were set.
     */
    public VideoCard(JSONObject jsonObject) {
        styleId = -1;
        context = DownloadManagerHub.application;
        layoutId = R.layout.card_video;
        viewHolder = new ProgressAppViewHolder();
        videoDrawable = context.getResources().getDrawable(R.drawable.video_placeholder);
        gameDrawable = context.getResources().getDrawable(R.drawable.game_icon_placeholder);
        downloadingInfos = new ArrayList();
        parseJson(jsonObject);
    }

    @Override
    public VideoCard parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        try {
            this.styleId = jsonObject.optInt(STYLE_ID, -1);
            // A missing title becomes the marker onknown, which inflateView treats like an empty
            // title and hides.
            this.title = jsonObject.optString(TITLE, "onknown");
            this.isGameInfo = jsonObject.isNull(GAMEDESC) || jsonObject.optJSONObject(GAMEDESC) == null ? false : true;
            JSONObject videoInfoJson = jsonObject.optJSONObject(VIDEOINFO);
            // A missing videoInfo makes videoInfoJson null; the exception is caught and parseJson
            // returns null, keeping the fields set so far.
            this.videoIconUrl = videoInfoJson.optString(VIDEOICONURL, null);
            this.videoActionJson = videoInfoJson.optJSONObject(VIDEOACTION);
            this.videoAction = new Action(videoActionJson);

            if (isGameInfo) { //如果存在gameDesc,说明有游戏描述信息
                JSONObject gameDescJson = jsonObject.optJSONObject(GAMEDESC);
                this.gameIconUrl = gameDescJson.optString(GAMEICONURL);
                this.gameTitle = gameDescJson.optString(GAMETITLE);
                this.gameSubTitle = gameDescJson.optString(GAMESUBTITLE);
                this.gameActionJson = gameDescJson.optJSONObject(GAMEACTION);
                this.gameAction = new Action(gameActionJson);
                // downloadInfo is read from the card's top level, not from inside gameDesc, and
                // then takes the game's title and icon URL.
                this.downloadInfo = new DownloadInfo(jsonObject.optJSONObject(DOWNLOAD_INFO));
                if (this.downloadInfo != null){
                    this.downloadInfo.setGameName(this.gameTitle);
                    this.downloadInfo.setIconUrl(this.gameIconUrl);
                    GameDownloadInfo downloadInfo = DownloadRepository.getInstance(DownloadManagerHub.context).findByGameId(this.downloadInfo.getGameId());
                    if (downloadInfo != null) {
                        // A saved record supplies status, progress, file name as tag and the
                        // download id cast to int as version.
                        downloadingInfos.add(new GameDownloadState(this.downloadInfo.getGameId(), downloadInfo.getDownloadStatus(), downloadInfo.getProgress(), downloadInfo.getFileName(), (int) downloadInfo.getDownloadId()));
                    }else{
                        // With no saved record, status -1 and progress -1 fall to the default
                        // branch of updateViewByDownloadStatus, giving the download label.
                        downloadingInfos.add(new GameDownloadState(this.downloadInfo.getGameId(), -1, -1, "", 0));
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        // The game section and downloadInfo are written only when isGameInfo is true; a null
        // downloadInfo there throws, is caught, and the object returns without the downloadInfo
        // key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cardId", cardId);
            jsonObject.put(TITLE,title);
            JSONObject videoInfoJson = new JSONObject();
            videoInfoJson.put(VIDEOICONURL, videoIconUrl);
            videoInfoJson.put(VIDEOACTION,videoActionJson);
            jsonObject.put(VIDEOINFO,videoInfoJson);
            if (isGameInfo) {
                JSONObject gameDescJson = new JSONObject();
                gameDescJson.put(GAMEICONURL,gameIconUrl);
                gameDescJson.put(GAMETITLE,gameTitle);
                gameDescJson.put(GAMESUBTITLE,gameSubTitle);
                gameDescJson.put(GAMEACTION,gameActionJson);
                jsonObject.put(GAMEDESC,gameDescJson);
                jsonObject.put(DOWNLOAD_INFO, downloadInfo.getJSONObject());
            }
        } catch (Exception e) {
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return getJSONObject().toString();
    }

    @Override
    public CardViewHolder getViewHolder() {
        return viewHolder;
    }

    @Override
    public void inflateView(int position, View convertView) {
        // Views are looked up on every call; the game icon goes into arrowView, the game title
        // into sizeView and the subtitle into countView.
        viewHolder.titleView = (TextView) convertView.findViewById(R.id.card_title);
        viewHolder.iconView = (ImageView) convertView.findViewById(R.id.video_icon);
        viewHolder.badgeView = (ImageView) convertView.findViewById(R.id.video_play);
        viewHolder.infoContainer = (LinearLayout) convertView.findViewById(R.id.game_info);
        viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.game_icon);
        viewHolder.sizeView = (TextView) convertView.findViewById(R.id.game_title);
        viewHolder.countView = (TextView) convertView.findViewById(R.id.game_sub_title);
        viewHolder.progressButton = (ProgressButton) convertView.findViewById(R.id.download_button);
        viewHolder.actionContainer = (LinearLayout) convertView.findViewById(R.id.game_layout);

        if (TextUtils.isEmpty(title) || TextUtils.equals(title, "onknown")) {
            viewHolder.titleView.setVisibility(View.GONE);
        } else {
            viewHolder.titleView.setText(title);
        }

        //加载视频Icon
        Glide.with(DownloadManagerHub.application)
                .load(videoIconUrl)
                .centerCrop()
                .dontAnimate()
                .placeholder(videoDrawable)
                .error(videoDrawable)
                .fallback(videoDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.iconView);

        // Clicks on the play badge go to VideoCardVideoClickListener, which receives this card.
        viewHolder.badgeView.setOnClickListener(new VideoCardVideoClickListener(this));

        if (isGameInfo) {//加载游戏图标
            // Button state is set first, then the game icon, title and subtitle; empty strings
            // replace null or empty values, and the icon falls back to the game placeholder.
            updateViewByDownloadStatus();
            ImageLoaderUtil.loadImage(DownloadManagerHub.application,TextUtils.isEmpty(gameIconUrl)?"":gameIconUrl,viewHolder.arrowView,gameDrawable);
            viewHolder.sizeView.setText(TextUtils.isEmpty(gameTitle)?"":gameTitle);
            viewHolder.countView.setText(TextUtils.isEmpty(gameSubTitle)?"":gameSubTitle);
            viewHolder.infoContainer.setOnClickListener(new VideoCardGameClickListener(this));

            if (getDownloadInfo() != null) {
                // A colour other than -1 is turned into a hex string by prefixing #; if
                // Color.parseColor rejects it, the card_button_color resource is used instead.
                if (getDownloadInfo().getButtonColor().intValue() != -1) {
                    int color = DownloadManagerHub.context.getResources().getColor(R.color.card_button_color);
                    try{
                        color = Color.parseColor("#" + getDownloadInfo().getButtonColor());
                    }catch (Exception e){

                    }

                    viewHolder.progressButton.setBackgroundColor(color);
                }
            }
        } else {
            // Without game info the whole action row is hidden and the button is never configured.
            viewHolder.actionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the button into a non-clickable progress look: disabled, progress mode on, no
     * background and no click listener.
     */
    private void disableButton(ProgressAppViewHolder appViewHolder) {
        appViewHolder.progressButton.setEnabled(false);
        appViewHolder.progressButton.setProgressMode(true);
        appViewHolder.progressButton.setBackgroundDrawable(null);
        appViewHolder.progressButton.setOnClickListener(null);
    }

    @Override
    public void downloadStatusChanged(GameDownloadState downloadingInfo) {
        GameDownloadState state = downloadingInfos.get(0);
        state.setStatus(downloadingInfo.getStatus());
        state.setProgress(downloadingInfo.getProgress());
        state.setTag(downloadingInfo.getTag());
        state.setVersion(downloadingInfo.getVersion());
    }

    @Override
    public void initADView(List data) {

    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    @Override
    public void updateViewByDownloadStatus() {
        // Without any state the button shows the download label with
        // VideoCardDownloadIconListener; otherwise the status picks the branch.
        if(downloadingInfos!=null && downloadingInfos.size()>0){
            GameDownloadState state = downloadingInfos.get(0);

            switch (state.getStatus()) {
                // Status 1 only disables the button; 2 and 4 also show the stored progress first.
                case 1:
                    disableButton(viewHolder);
                    break;
                case 2:
                    viewHolder.progressButton.setProgress(state.getProgress());
                    disableButton(viewHolder);
                    break;
                case 4:
                    viewHolder.progressButton.setProgress(state.getProgress());
                    disableButton(viewHolder);
                    break;
                // Statuses 8 and 16 re-enable the button, restore its background and white text,
                // and attach install or retry listeners; 8 passes the state to its listener.
                case 8:
                    viewHolder.progressButton.setProgressMode(false);
                    viewHolder.progressButton.setEnabled(true);
                    viewHolder.progressButton.setBackgroundResource(R.drawable.card_button_bg);
                    viewHolder.progressButton.setTextColor(Color.WHITE);
                    viewHolder.progressButton.setText(R.string.card_action_install);
                    viewHolder.progressButton.setOnClickListener(new VideoCardItemDownloadClickListener(this, state));

                    break;
                case 16:
                    viewHolder.progressButton.setEnabled(true);
                    viewHolder.progressButton.setProgressMode(false);
                    viewHolder.progressButton.setBackgroundResource(R.drawable.card_button_bg);
                    viewHolder.progressButton.setTextColor(Color.WHITE);
                    viewHolder.progressButton.setText(R.string.card_action_retry);
                    viewHolder.progressButton.setOnClickListener(new VideoCardDownloadClickListener(this));
                    break;
                // Any other status, including -1 from parseJson, shows the custom button text from
                // downloadInfo when it is non-empty, otherwise the download label.
                default:
                    viewHolder.progressButton.setProgressMode(false);
                    viewHolder.progressButton.setEnabled(true);
                    viewHolder.progressButton.setBackgroundResource(R.drawable.card_button_bg);
                    viewHolder.progressButton.setTextColor(Color.WHITE);
                    if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getButtonText())) {
                        viewHolder.progressButton.setText(downloadInfo.getButtonText());
                    } else {
                        viewHolder.progressButton.setText(R.string.card_action_download);
                    }
                    viewHolder.progressButton.setOnClickListener(new VideoCardDownloadButtonListener(this));
                    break;
            }
        }else {
            viewHolder.progressButton.setText(R.string.card_action_download);
            viewHolder.progressButton.setOnClickListener(new VideoCardDownloadIconListener(this));
        }

        try {
            // A null downloadInfo or an uninstalled package throws here and the outer catch keeps
            // the label from above; an installed package always ends as update or open.
            PackageInfo info = DownloadManagerHub.application.getPackageManager().getPackageInfo(downloadInfo.getPkgName(), PackageManager.GET_META_DATA);

            boolean hasInstalled = false;
            try {
                // hasInstalled is set when the gameid meta-data equals this game id and either
                // verCode exceeds the installed versionCode or ggVerCode exceeds the ggvercode
                // meta-data, read as 0 when absent. Example: verCode 10 against installed 12 fails
                // the first test, but ggVerCode 4 against absent meta-data passes the second, so
                // the label becomes update.
                if (!TextUtils.isEmpty(info.applicationInfo.metaData.getString("gameid")) && downloadInfo.getGameId().equals(info.applicationInfo.metaData.getString("gameid"))) {
                    if (downloadInfo.getVerCode() > info.versionCode) {
                        hasInstalled = true;
                    } else {
                        int myggvercode = 0;
                        try {
                            myggvercode = Integer.parseInt(String.valueOf(info.applicationInfo.metaData.get("ggvercode")));
                        } catch (Exception e) {
                        }
                        if (downloadInfo.getGgVerCode() > myggvercode) {
                            hasInstalled = true;
                        }
                    }
                }
            } catch (Exception e) {
            }
            viewHolder.progressButton.setText(hasInstalled ? R.string.card_action_update : R.string.card_action_open);

            if (hasInstalled) {
                viewHolder.progressButton.setOnClickListener(new VideoCardDownloadTitleListener(this));
            } else {
                viewHolder.progressButton.setOnClickListener(new VideoCardReportClickListener(this));
            }
        } catch (Exception e) {

        }
    }
}
