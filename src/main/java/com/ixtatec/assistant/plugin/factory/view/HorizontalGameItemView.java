/*
 * Builds a game item view for a banner card from the given item: an icon, a title, a progress bar
 * and an action label. State is read once in init, and there is no refresh method, so the view
 * shows the state at construction. Any installed package turns the action into open, with no
 * version check.
 */
package com.ixtatec.assistant.plugin.factory.view;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtatec.assistant.crack.ImageLoaderUtil;
import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.factory.entity.GameDownloadState;
import com.ixtatec.assistant.plugin.factory.entity.BannerWithGame;

public class HorizontalGameItemView extends LinearLayout {

    public HorizontalGameItemView(Application application, Context context, BannerWithGame.BannerGameItem item) {
        super(context);
        init(application, context, item);
    }

    private void init(Application application, Context context, BannerWithGame.BannerGameItem item) {
        LayoutInflater.from(context).inflate(R.layout.card_game_item, this);
        ImageView icon = (ImageView) findViewById(R.id.icon);
        TextView title = (TextView) findViewById(R.id.title);
        ProgressBar pb = (ProgressBar) findViewById(R.id.progress_bar);
        TextView action = (TextView) findViewById(R.id.action);
        View divider = findViewById(R.id.divider);
        // The default icon is looked up in the application passed in. An id of 0 yields a null
        // placeholder.
        int iconRes = application.getResources().getIdentifier("ic_icon_default", "drawable", application.getPackageName());
        Drawable default_icon = 0 == iconRes ? null : application.getResources().getDrawable(iconRes);
        ImageLoaderUtil.loadImage(application, item.getIcon(), icon, default_icon);
        title.setText(item.getTitle());
        // For a status outside 1, 2, 4, 8 and 16 the switch changes nothing. This detail handler
        // and the layout's own text and divider then stay, unless the install check below replaces
        // them.
        action.setOnClickListener(new HorizontalGameDetailClickListener(this, item));

        GameDownloadState gameDownloadState = item.getDownloadingInfo();
        if (gameDownloadState != null) {
            // Statuses 1, 2 and 4 swap the divider for progress and remove the handler. Status 8
            // offers install and 16 offers retry.
            switch (gameDownloadState.getStatus()) {
                case 1:
                case 2:
                case 4:
                    divider.setVisibility(View.GONE);
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(gameDownloadState.getProgress());
                    action.setOnClickListener(null);
                    break;
                case 8:
                    divider.setVisibility(View.VISIBLE);
                    pb.setVisibility(View.GONE);
                    action.setText(R.string.card_action_install);
                    action.setOnClickListener(new HorizontalGameInstallClickListener(this, gameDownloadState));
                    break;
                case 16:
                    divider.setVisibility(View.VISIBLE);
                    pb.setVisibility(View.GONE);
                    action.setText(R.string.card_action_retry);
                    action.setOnClickListener(new HorizontalGameDownloadClickListener(this, item));
                    break;
            }
        } else {
            divider.setVisibility(View.VISIBLE);
            pb.setVisibility(View.GONE);
            action.setText(R.string.card_action_download);
            action.setOnClickListener(new HorizontalGameDownloadClickListener(this, item));
        }

        try {
            // throws when the game is not installed
            DownloadManagerHub.application.getPackageManager().getPackageInfo(item.getDownloadInfo().getPkgName(), 0);
            // Reached only for installed packages, and it overrides every branch above, including
            // the progress state.
            action.setText(R.string.card_action_open);
            action.setOnClickListener(new HorizontalGameOpenClickListener(this, item));
        } catch (Exception e) {
            // A package that is not installed also takes this path, so its stack trace is printed.
            e.printStackTrace();
        }
    }
}
