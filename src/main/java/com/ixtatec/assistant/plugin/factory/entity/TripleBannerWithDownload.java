/*
 * Card that shows three game banners, each with a picture, icon, title and a ProgressButton whose
 * label and click handler follow that game's download and install state. parseJson turns cardItems
 * into TripleBannerItem objects and a parallel list of GameDownloadState objects, sharing each
 * state object with its item. inflateView binds the first three items to views found by name and
 * collects their buttons, then calls updateViewByDownloadStatus. downloadStatusChanged only
 * updates the shared states, so the buttons change on the next updateViewByDownloadStatus call.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.assistant.crack.ImageLoaderUtil;
import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.factory.widgets.ProgressButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TripleBannerWithDownload extends Card {
    public static final String CARD_ITEMS = "cardItems";
    public static final String STYLE_ID = "styleID";

    /**
     * Raw list of TripleBannerItem in cardItems order; index i matches index i of
     * downloadingInfos.
     */
    private List items;
    private TripleBannerViewHolder viewHolder;
    private int styleId;

    //这个对象显示的时候，需要显示3个view，他们对应的按钮状态也分别记录
    private List buttons;

    public List getItems() {
        return items;
    }

    public int getStyleId() {
        return styleId;
    }

    @Override
    public void initADView(List data) {

    }

    public TripleBannerWithDownload(){

    }

    /**
     * Lists are created before parsing because parseJson appends to items and to the inherited
     * downloadingInfos list.
     */
    public TripleBannerWithDownload(JSONObject jsonObject) {
        styleId = -1;
        layoutId = R.layout.card_triple_banner_with_download;
        viewHolder = new TripleBannerViewHolder(this);
        items = new ArrayList();
        downloadingInfos = new ArrayList();
        buttons = new ArrayList();
        parseJson(jsonObject);
    }

    @Override
    public TripleBannerWithDownload parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        try {
            styleId = jsonObject.optInt(STYLE_ID, -1);
            JSONObject item = null;
            JSONArray array = jsonObject.optJSONArray(CARD_ITEMS);
            for (int i = 0; i < array.length(); i++) {
                item = array.optJSONObject(i);
                TripleBannerItem tripleBannerItem = new TripleBannerItem(this, item);
                // The state is built from the item's DownloadInfo and handed to the item, which
                // refreshes it from DownloadRepository; the same object then goes into
                // downloadingInfos, so later status updates reach both.
                GameDownloadState downloadingInfo = new GameDownloadState(tripleBannerItem.getDownloadInfo());
                tripleBannerItem.setDownloadingInfo(downloadingInfo);
                items.add(tripleBannerItem);
                downloadingInfos.add(downloadingInfo);
            }
        } catch (Exception e) {

        }
        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject object = new JSONObject();
        try {
            object.put("cardId", cardId);
            object.put(STYLE_ID, styleId);
            JSONArray array = new JSONArray();
            for (TripleBannerItem item : (List<TripleBannerItem>) items) {
                array.put(item.getJSONObject());
            }
            object.put(CARD_ITEMS, array);
        } catch (Exception e) {
        }
        return object;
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
    public void updateViewByDownloadStatus() {
        for (int i = 1; i <= Math.min(getItems().size(), buttons.size()); i++) {
            TripleBannerItem item = (TripleBannerItem) getItems().get(i - 1);
            ProgressButton button = (ProgressButton) buttons.get(i - 1);

            if (downloadingInfos != null) {
                // Relies on downloadingInfos having an entry for each item index, which parseJson
                // provides by adding one per item.
                GameDownloadState state = downloadingInfos.get(i - 1);
                // Statuses 1, 2 and 4 show progress and remove the click handler; 8 offers
                // install, 16 retry, and any other value the download label, each with its own
                // listener.
                switch (state.getStatus()) {
                    case 1:
                    case 2:
                    case 4:
                        button.setProgress(state.getProgress());
                        button.setOnClickListener(null);
                        break;
                    case 8:
                        button.setText(R.string.card_action_install);
                        button.setOnClickListener(new TripleBannerActionClickListener(this, state));
                        break;
                    case 16:
                        button.setText(R.string.card_action_retry);
                        button.setOnClickListener(new TripleBannerDownloadClickListener(this, item));
                        break;
                    default:
                        button.setText(R.string.card_action_download);
                        button.setOnClickListener(new TripleBannerDownloadInfoClickListener(this, item));
                        break;
                }
            } else {
                button.setText(R.string.card_action_download);
                button.setOnClickListener(new TripleBannerDownloadButtonListener(this, item));
            }

            // If the package is not installed, getPackageInfo throws NameNotFoundException, caught
            // below, and the label from the switch stays; if it is installed, the label becomes
            // update or open whatever the download status.
            try {
                PackageInfo info = DownloadManagerHub.application.getPackageManager().getPackageInfo(item.getDownloadInfo().getPkgName(), PackageManager.GET_META_DATA);

                boolean hasInstalled = false;
                try {
                    // hasInstalled becomes true only when the app's gameid meta-data matches this
                    // item's game id and either the item's verCode beats the installed versionCode
                    // or its ggVerCode beats the ggvercode meta-data. Example: verCode 5 against
                    // installed 5 falls through, then ggVerCode 3 against ggvercode 2 sets it
                    // true, giving the update label. Missing meta-data throws, is caught, and
                    // leaves it false.
                    if (!TextUtils.isEmpty(info.applicationInfo.metaData.getString("gameid")) && item.getDownloadInfo().getGameId().equals(info.applicationInfo.metaData.getString("gameid"))) {
                        if (item.getDownloadInfo().getVerCode() > info.versionCode) {
                            hasInstalled = true;
                        } else {
                            int myggvercode = 0;
                            try {
                                // String.valueOf turns a missing value into the text null, which
                                // fails to parse, so myggvercode stays 0.
                                myggvercode = Integer.parseInt(String.valueOf(info.applicationInfo.metaData.get("ggvercode")));
                            } catch (Exception e) {
                            }
                            if (item.getDownloadInfo().getGgVerCode() > myggvercode) {
                                hasInstalled = true;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                button.setText(hasInstalled ? R.string.card_action_update : R.string.card_action_open);

                if (hasInstalled) {
                    button.setOnClickListener(new TripleBannerDownloadIconListener(this, item));
                } else {
                    button.setOnClickListener(new TripleBannerReportClickListener(this, item));
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void inflateView(int position, View view) {
        List items = getItems();
        if(items.size() < 3) {
            view.setVisibility(View.GONE);
            return ;
        }

        buttons.clear();
        for (int i = 1; i <= 3; i++) {
            TripleBannerItem item = (TripleBannerItem) items.get(i - 1);
            // View ids are resolved at run time from names such as game1, background1, icon1,
            // title1 and button1 in the application's package.
            view.findViewById(DownloadManagerHub.context.getResources().getIdentifier("game" + i, "id", DownloadManagerHub.application.getPackageName())).setOnClickListener(new TripleBannerItemClickListener(this, item));
            ImageLoaderUtil.loadImage(DownloadManagerHub.application, item.getPic(), (ImageView) view.findViewById(DownloadManagerHub.context.getResources().getIdentifier("background" + i, "id", DownloadManagerHub.application.getPackageName())), null);
            ImageLoaderUtil.loadImage(DownloadManagerHub.application, item.getIcon(), (ImageView) view.findViewById(DownloadManagerHub.context.getResources().getIdentifier("icon" + i, "id", DownloadManagerHub.application.getPackageName())), null);
            ((TextView) view.findViewById(DownloadManagerHub.context.getResources().getIdentifier("title" + i, "id", DownloadManagerHub.application.getPackageName()))).setText(item.getTitle());
            ProgressButton progressButton = (ProgressButton) view.findViewById(DownloadManagerHub.context.getResources().getIdentifier("button" + i, "id", DownloadManagerHub.application.getPackageName()));
            if (item.getDownloadInfo() != null) {
                if (!TextUtils.isEmpty(item.getDownloadInfo().getButtonText())) {
                    progressButton.setText(item.getDownloadInfo().getButtonText());
                }
                if (item.getDownloadInfo().getButtonColor() != -1) {
                    progressButton.setBackgroundColor(item.getDownloadInfo().getButtonColor());
                }
            }
            buttons.add(progressButton);
        }
        // 初始状态，根据安装和下载状态来设定按钮的初始状态
        updateViewByDownloadStatus();
    }

    @Override
    public void downloadStatusChanged(GameDownloadState downloadingInfo) {
        for (GameDownloadState info : this.downloadingInfos){
            if(info.getGameId() != null && info.getGameId().equals(downloadingInfo.getGameId())){
                info.setStatus(downloadingInfo.getStatus());
                info.setProgress(downloadingInfo.getProgress());
                info.setTag(downloadingInfo.getTag());
                info.setVersion(downloadingInfo.getVersion());
            }
        }
    }
}
