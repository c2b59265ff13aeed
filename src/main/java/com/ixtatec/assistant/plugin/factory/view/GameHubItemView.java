/*
 * One row of a game hub. It shows an icon, a title, a description and a ProgressButton whose text,
 * progress and click handler follow the game's download state, and the whole row has its own click
 * handler. updateViewByDownloadStatus maps the status to progress, install, retry or download. If
 * the package is installed, it then replaces that with update or open. init builds the row only
 * when an item was given, and runs the update once.
 */
package com.ixtatec.assistant.plugin.factory.view;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.ImageLoaderUtil;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.factory.entity.GameDownloadState;
import com.ixtatec.assistant.plugin.factory.entity.GameHub;
import com.ixtatec.assistant.plugin.factory.widgets.ProgressButton;

public class GameHubItemView extends LinearLayout {

    GameHub.GameHubItem gameHubItem;
    private Context context;
    private Application application;
    private ProgressButton button;

    public GameHubItemView(Context context, Application application, GameHub.GameHubItem item) {
        super(context);
        this.context = context;
        this.application = application;
        gameHubItem = item;
        init();
    }

    public void updateViewByDownloadStatus() {
        GameDownloadState state = gameHubItem.getDownloadingInfo();
        if (state != null) {
            // Statuses 1, 2 and 4 show progress on the button and remove its handler. Status 8
            // offers install and 16 offers retry. Any other status, like a missing state, offers
            // download.
            switch (state.getStatus()) {
                case 1:
                case 2:
                case 4:
                    button.setProgress(state.getProgress());
                    button.setOnClickListener(null);
                    break;
                case 8:
                    button.setText(R.string.card_action_install);
                    button.setOnClickListener(new GameHubInstallClickListener(this, state));
                    break;
                case 16:
                    button.setText(R.string.card_action_retry);
                    button.setOnClickListener(new GameHubDownloadClickListener(this));
                    break;
                default:
                    button.setText(R.string.card_action_download);
                    button.setOnClickListener(new GameHubDownloadClickListener(this));
                    break;
            }
        } else {
            button.setText(R.string.card_action_download);
            button.setOnClickListener(new GameHubDownloadClickListener(this));
        }
        try {
            // The lookup uses DownloadManagerHub.application, not the application passed to the
            // constructor. It throws for a package that is not installed, which keeps the
            // state-based label.
            PackageInfo info = DownloadManagerHub.application.getPackageManager().getPackageInfo(this.gameHubItem.getDownloadInfo().getPkgName(),
                    PackageManager.GET_META_DATA);

            boolean needGGUpdate = false;
            try {
                Bundle metaData = info.applicationInfo.metaData;
                String gameid = metaData.getString("gameid");
                // Only an installed app whose gameid meta-data matches the item's game id is
                // checked for updates; any other installed package shows open.
                if (!TextUtils.isEmpty(gameid)
                        && this.gameHubItem.getDownloadInfo().getGameId().equals(gameid)) {
                    // A newer item version code means update. Otherwise the item's GgVerCode is
                    // compared with the installed ggvercode meta-data.
                    if (this.gameHubItem.getDownloadInfo().getVerCode() > info.versionCode) {
                        needGGUpdate = true;
                    } else {
                        String ggVerCodeStr = "0";
                        int ggVerCode = 0;
                        try {
                            ggVerCodeStr = String.valueOf(metaData.get("ggvercode"));
                            // A missing or non-numeric value counts as 0. Example: no ggvercode
                            // key gives "null", which fails to parse, so any item GgVerCode above
                            // 0 offers an update.
                            ggVerCode = Integer.parseInt(ggVerCodeStr);
                        } catch (Exception nfe) {
                            ggVerCode = 0;
                        }
                        if (this.gameHubItem.getDownloadInfo().getGgVerCode() > ggVerCode) {
                            needGGUpdate = true;
                        }
                    }
                }
            } catch (Exception e) {
            }
            // For an installed package this replaces whatever the status switch set, including the
            // progress state.
            button.setText(needGGUpdate ? R.string.card_action_update : R.string.card_action_open);
            if (needGGUpdate) {
                button.setOnClickListener(new GameHubDownloadClickListener(this));
            } else {
                button.setOnClickListener(new GameHubOpenClickListener(this));
            }
        } catch (Exception e) {
        }
    }

    private void init() {
        // With a null item nothing is inflated and button stays null, so
        // updateViewByDownloadStatus must not be called on such a view.
        if (gameHubItem != null) {
            LayoutInflater.from(context).inflate(R.layout.card_game_hub_item, this);
            ImageView icon = (ImageView) findViewById(R.id.icon);

            // An id of 0 means the host has no drawable of that name, so the image loader gets a
            // null placeholder.
            int iconRes = DownloadManagerHub.application.getResources().getIdentifier("ic_icon_default", "drawable", DownloadManagerHub.application.getPackageName());
            Drawable default_icon = 0 == iconRes ? null : DownloadManagerHub.application.getResources().getDrawable(iconRes);
            ImageLoaderUtil.loadImage(application, gameHubItem.getIcon(), icon, default_icon);

            TextView title = (TextView) findViewById(R.id.title);
            title.setText(gameHubItem.getTitle());

            TextView desc = (TextView) findViewById(R.id.description);
            desc.setText(gameHubItem.getDescription());

            button = (ProgressButton) findViewById(R.id.progress_button);
            // Set before the state check, which then chooses the handler that stays.
            button.setOnClickListener(new GameHubDownloadClickListener(this));

            updateViewByDownloadStatus();

            // Taps on the row go to GameHubItemClickListener, separate from the button's handler.
            this.setOnClickListener(new GameHubItemClickListener(this));
        }
    }
}
