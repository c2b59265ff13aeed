/*
 * One game entry inside a banner card: an icon, a title, and an action label whose text and click
 * handler follow the game's download state. updateViewByDownloadStatus first maps the download
 * status to progress, install, retry or download. It then checks whether the package is installed
 * and, if so, overrides the label with update or open. init wires the views and calls it once;
 * because it is public, it can be run again to refresh the label.
 */
package com.ixtatec.assistant.plugin.factory.view;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.ImageLoaderUtil;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.factory.entity.BannerWithGame;
import com.ixtatec.assistant.plugin.factory.entity.GameDownloadState;

public class BannerGameItemView extends LinearLayout {

    private TextView action;
    BannerWithGame.BannerGameItem bannerGameItem;

    private View divider;
    private ProgressBar progressBar;

    public BannerGameItemView(BannerWithGame.BannerGameItem bannerGameItem) {
        super(DownloadManagerHub.context);
        this.bannerGameItem = bannerGameItem;
        init();
    }

    public void updateViewByDownloadStatus() {
        GameDownloadState state = bannerGameItem.getDownloadingInfo();
        if (state != null) {
            // Statuses 1, 2 and 4 show the progress bar in place of the divider and clear the
            // click handler. Status 8 offers install and 16 offers retry. Any other value, like a
            // missing state, offers download.
            switch (state.getStatus()) {
                case 1:
                case 2:
                case 4:
                    divider.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(state.getProgress());
                    // With no handler, taps do nothing while progress is shown.
                    action.setOnClickListener(null);
                    break;
                case 8:
                    divider.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    action.setText(R.string.card_action_install);
                    action.setOnClickListener(new BannerGameDownloadingClickListener(this, state));
                    break;
                case 16:
                    divider.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    action.setText(R.string.card_action_retry);
                    action.setOnClickListener(new BannerGameActionClickListener(this));
                    break;
                default:
                    divider.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    action.setText(R.string.card_action_download);
                    action.setOnClickListener(new BannerGameActionClickListener(this));
                    break;
            }
        } else {
            divider.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            action.setText(R.string.card_action_download);
            action.setOnClickListener(new BannerGameActionClickListener(this));
        }

        try {
            // getPackageInfo throws when the package is not installed, and the outer catch then
            // keeps the label chosen above.
            PackageInfo info = DownloadManagerHub.application.getPackageManager().getPackageInfo(bannerGameItem.getDownloadInfo().getPkgName(),
                    PackageManager.GET_META_DATA);

            boolean needGGUpdate = false;
            try {
                Bundle metaData = info.applicationInfo.metaData;
                String gameid = metaData.getString("gameid");
                // The installed app counts as this game only when its gameid meta-data equals the
                // item's game id; otherwise it shows open with no version check.
                if (!TextUtils.isEmpty(gameid)
                        && bannerGameItem.getDownloadInfo().getGameId().equals(gameid)) {
                    // An update is offered when the item's version code is newer than the
                    // installed one. Failing that, it is offered when the item's GgVerCode exceeds
                    // the installed ggvercode meta-data.
                    if (bannerGameItem.getDownloadInfo().getVerCode() > info.versionCode) {
                        needGGUpdate = true;
                    } else {
                        String ggVerCodeStr = "0";
                        int ggVerCode = 0;
                        try {
                            // String.valueOf accepts a number or a string from the meta-data. A
                            // missing key yields "null", which fails to parse and counts as 0.
                            // Example: installed ggvercode 3 and item GgVerCode 5 give an update.
                            ggVerCodeStr = String.valueOf(metaData.get("ggvercode"));
                            ggVerCode = Integer.parseInt(ggVerCodeStr);
                        } catch (Exception nfe) {
                            ggVerCode = 0;
                        }
                        if (bannerGameItem.getDownloadInfo().getGgVerCode() > ggVerCode) {
                            needGGUpdate = true;
                        }
                    }
                }
            } catch (Exception e) {
            }
            // For an installed package this overrides every branch above, including the progress
            // state.
            action.setText(needGGUpdate ? R.string.card_action_update : R.string.card_action_open);
            if (needGGUpdate) {
                action.setOnClickListener(new BannerGameActionClickListener(this));
            } else {
                action.setOnClickListener(new BannerGameOpenClickListener(this));
            }
        } catch (Exception e) {
        }
    }

    private void init() {
        LayoutInflater.from(DownloadManagerHub.context).inflate(R.layout.card_game_item, this);
        ImageView icon = (ImageView) findViewById(R.id.icon);
        TextView title = (TextView) findViewById(R.id.title);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        action = (TextView) findViewById(R.id.action);
        divider = findViewById(R.id.divider);
        // The default icon is looked up by name in the host application's resources. An id of 0
        // means none, so a null placeholder is passed.
        int iconRes = DownloadManagerHub.application.getResources().getIdentifier("ic_icon_default", "drawable", DownloadManagerHub.application.getPackageName());
        Drawable default_icon = 0 == iconRes ? null : DownloadManagerHub.application.getResources().getDrawable(iconRes);
        ImageLoaderUtil.loadImage(DownloadManagerHub.application, bannerGameItem.getIcon(), icon, default_icon);
        title.setText(bannerGameItem.getTitle());
        action.setOnClickListener(new BannerGameDetailClickListener(this));
        updateViewByDownloadStatus();
    }
}
