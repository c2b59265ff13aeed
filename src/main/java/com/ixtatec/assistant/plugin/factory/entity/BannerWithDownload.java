/*
 * Models a banner card offering one game download. parseJson reads the picture, icon, texts,
 * action and download entry, then seeds downloadingInfos with one state, taken from the download
 * repository when a record for the game exists. inflateView looks up the views and sets the
 * download button from that state and from the installed package, then loads images with default
 * drawables and sets the text. downloadStatusChanged copies new status and progress into the first
 * entry of downloadingInfos, and updateViewByDownloadStatus re-reads that entry to choose the
 * button label and click listener.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class BannerWithDownload extends Card {

    public static final String STYLE_ID = "styleId";
    public static final String PIC = "pic";
    public static final String ICON = "icon";
    public static final String ACTION = "action";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String DOWNLOAD_INFO = "downloadInfo";
    private int styleId;
    private String pic;
    private String icon;
    private Action action;
    private String title;
    private String description;
    private Drawable defaultBannerDrawable;
    private Drawable defaultIconDrawable;
	DownloadInfo downloadInfo;
	private BannerWithDownloadViewHolder viewHolder;
    
    public BannerWithDownload() {
    }

    /**
     * The constructor clears every field, then creates the list and view holder, then parses.
     * parseJson needs downloadingInfos to exist because it appends to it. The default drawables
     * load last.
     */
    public BannerWithDownload(JSONObject jsonObject) {
    	super();
    	styleId = -1;
		this.layoutId = R.layout.card_banner_with_download;
		viewHolder = new BannerWithDownloadViewHolder(this);
		pic = null;
		icon = null;
		action = null;
		title = null;
		description = null;
		downloadInfo = null;
        downloadingInfos = new ArrayList<GameDownloadState>();
        this.parseJson(jsonObject);
        loadDefaultDrawables();
    }

    private void loadDefaultDrawables() {
        // Drawables are found by name in the host application's package. getIdentifier returns 0
        // when no such drawable exists, and the default then stays null.
        int bannerResId = DownloadManagerHub.application.getResources().getIdentifier("banner_default_bg", "drawable", DownloadManagerHub.application.getPackageName());
        defaultBannerDrawable = (bannerResId == 0) ? null : DownloadManagerHub.application.getResources().getDrawable(bannerResId);
        int defaultIconResId = DownloadManagerHub.application.getResources().getIdentifier("ic_icon_default", "drawable", DownloadManagerHub.application.getPackageName());
        defaultIconDrawable = (defaultIconResId == 0) ? null : DownloadManagerHub.application.getResources().getDrawable(defaultIconResId);
    }

    public int getStyleId() {
        return styleId;
    }

    public String getPic() {
        return pic;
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
    
    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    @Override
    public BannerWithDownload parseJson(JSONObject jsonObject) {
    	super.parseJson(jsonObject);
        try {
            styleId = jsonObject.optInt(STYLE_ID, -1);
            // Unlike BannerItem, absent text keys give null here rather than an empty string.
            pic = jsonObject.optString(PIC, null);
            icon = jsonObject.optString(ICON, null);
            action = new Action(jsonObject.optJSONObject(ACTION));
            title = jsonObject.optString(TITLE, null);
            description = jsonObject.optString(DESCRIPTION, null);
            // The entry is given the card's title and icon, then looked up by game id. A stored
            // record supplies status, progress, file name and download id; otherwise the state is
            // built from the entry itself.
            downloadInfo = new DownloadInfo(jsonObject.optJSONObject(DOWNLOAD_INFO));
            if (downloadInfo != null) {
                downloadInfo.setGameName(title);
                downloadInfo.setIconUrl(icon);
                GameDownloadInfo info = DownloadRepository.getInstance(DownloadManagerHub.context).findByGameId(downloadInfo.getGameId());
                if (info != null) {
                    downloadingInfos.add(new GameDownloadState(downloadInfo.getGameId(), info.getDownloadStatus(), info.getProgress(), info.getFileName(), (int) info.getDownloadId()));
                } else {
                    downloadingInfos.add(new GameDownloadState(downloadInfo));
                }
            }
        } catch (Exception e) {
        }
        // Any exception is swallowed and this is still returned, so a partly filled card is kept.
        // Compare Banner, which returns null.
        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jo = new JSONObject();
        try {
        	jo.put("cardId", this.cardId);
            jo.put(STYLE_ID, this.styleId);
            jo.put(PIC, this.pic);
            jo.put(ICON, this.icon);
            // Keys are written in order. An exception from any put stops the rest, and whatever
            // was already written is returned.
            jo.put(ACTION, this.action.getJSONObject());
            jo.put(TITLE, this.title);
            jo.put(DESCRIPTION, this.description);
            jo.put(DOWNLOAD_INFO, this.downloadInfo.getJSONObject());
        } catch (Exception e) {
        }
        return jo;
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
    	if (downloadingInfos != null) {
    		// Only the first state is used. The list must be non-empty here; parseJson adds one
    		// entry per successful parse.
    		GameDownloadState downloadInfo = downloadingInfos.get(0);
    		int status = downloadInfo.getStatus();
	        // Status values not listed here show the download label and listener. For
	        // 1, 2 and 4 the listener is cleared, so taps do nothing while progress shows.
	        switch (status) {
	            case 1:
	            case 2:
	            case 4:
	            	viewHolder.downloadButton.setProgress(downloadInfo.getProgress());
	                viewHolder.downloadButton.setOnClickListener(null);
	                break;
	            case 8:
	            	// A finished download offers install, with a listener given this state.
	            	viewHolder.downloadButton.setText(R.string.card_action_install);
	            	viewHolder.downloadButton.setOnClickListener(new BannerItemDownloadListener(BannerWithDownload.this, downloadInfo));
	                break;
	            case 16:
	            	viewHolder.downloadButton.setText(R.string.card_action_retry);
					viewHolder.downloadButton.setOnClickListener(new BannerDownloadClickListener(BannerWithDownload.this));
	                break;
	            default:
	            	viewHolder.downloadButton.setText(R.string.card_action_download);
	                viewHolder.downloadButton.setOnClickListener(new BannerDownloadInfoClickListener(BannerWithDownload.this));
	                break;
	        }
            
        } else {
        	viewHolder.downloadButton.setText(R.string.card_action_download);
            viewHolder.downloadButton.setOnClickListener(new BannerDownloadInfoClickListener(BannerWithDownload.this));
        }
        
        // From here downloadInfo is the card's DownloadInfo field again, because the local state
        // went out of scope. An installed package with matching gameid meta-data overrides the
        // status label with update or open.
        boolean forceUpdate = false;
        try {
            // If the package is not installed this throws, the outer catch skips the rest, and the
            // status-based button stays.
            PackageInfo packageInfo = DownloadManagerHub.application.getPackageManager().getPackageInfo(downloadInfo.getPkgName(), PackageManager.GET_META_DATA);
            try {
                String packageGameId = packageInfo.applicationInfo.metaData.getString("gameid");
                if (!TextUtils.isEmpty(packageGameId) && downloadInfo.getGameId().equals(packageGameId)) {
                    // Example: a card verCode of 12 over an installed versionCode of 10 means
                    // update. With equal version codes, meta-data ggvercode 3 against a card
                    // ggVerCode of 5 also means update, while 5 against 5 means open.
                    if (downloadInfo.getVerCode() > packageInfo.versionCode) {
                        forceUpdate = true;
                    } else {
                        int installedGgvercode = 0;
                        try {
                            // Meta-data values may be stored as numbers or strings, so the value
                            // is turned into text first. A missing or non-numeric value counts as
                            // 0.
                            installedGgvercode = Integer.parseInt(String.valueOf(packageInfo.applicationInfo.metaData.get("ggvercode")));
                        } catch (Exception e) {
                            installedGgvercode = 0;
                        }
                        if (downloadInfo.getGgVerCode() > installedGgvercode) {
                            forceUpdate = true;
                        } else {
                            forceUpdate = false;
                        }
                    }
                } else {
                    forceUpdate = false;
                }
            } catch (Exception e) {
                // Missing meta-data lands here, and a missing gameid takes the else branch above;
                // both end with open.
                forceUpdate = false;
            }
            if (forceUpdate) {
            	viewHolder.downloadButton.setText(R.string.card_action_update);
                viewHolder.downloadButton.setOnClickListener(new BannerDownloadIconClickListener(BannerWithDownload.this));
            } else {
            	viewHolder.downloadButton.setText(R.string.card_action_open);
                viewHolder.downloadButton.setOnClickListener(new BannerReportClickListener(BannerWithDownload.this));
            }
            
        } catch (Exception e) {
        }
	}
	
	@Override
	public void	downloadStatusChanged(GameDownloadState downloadInfo) {
		// Fields are copied into the existing first entry rather than replacing it, and the list
		// must hold an entry. The view is not refreshed here, so updateViewByDownloadStatus must
		// run to show the change.
		GameDownloadState info = downloadingInfos.get(0);
		info.setStatus(downloadInfo.getStatus());
		info.setProgress(downloadInfo.getProgress());
		info.setTag(downloadInfo.getTag());
		info.setVersion(downloadInfo.getVersion());
	}

	@Override
	public void inflateView(int position, View convertView) {
		viewHolder.bannerImage = (ImageView) convertView.findViewById(
				R.id.banner_image);
		viewHolder.iconImage = (ImageView) convertView.findViewById(
				R.id.icon);
		viewHolder.titleView = (TextView) convertView.findViewById(
				R.id.title);
		viewHolder.descriptionView = (TextView) convertView.findViewById(
				R.id.description);
		viewHolder.downloadButton = (ProgressButton) convertView.findViewById(
				R.id.download_button);
		viewHolder.downloadButton.setOnClickListener(new BannerDownloadClickListener(BannerWithDownload.this));
		updateViewByDownloadStatus();
		
		ImageLoaderUtil.loadImage(DownloadManagerHub.application, getPic(), viewHolder.bannerImage, defaultBannerDrawable);
		ImageLoaderUtil.loadImage(DownloadManagerHub.application, getIcon(), viewHolder.iconImage, defaultIconDrawable);
		viewHolder.titleView.setText(this.getTitle());
		// The description is rendered as HTML. A null or empty one leaves the view's current text
		// as it is.
		if(!TextUtils.isEmpty(this.getDescription())){
			viewHolder.descriptionView.setText(Html.fromHtml(this.getDescription()));
		}
		
		convertView.setOnClickListener(new BannerClickListener(BannerWithDownload.this));
	}
	@Override
	public void initADView(List mADList) {
	}
}
