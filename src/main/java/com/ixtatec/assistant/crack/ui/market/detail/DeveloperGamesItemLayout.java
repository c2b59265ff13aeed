/*
 * Builds a clickable row for one of a developer's other games from a Bundle. It inflates its
 * layout into itself and fills in the icon, name and download count. The bundle is kept in a
 * field, and the click listener receives this view.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.util.FormatUtils;
import com.ixtatec.assistant.crack.util.ImageUtils;

public class DeveloperGamesItemLayout extends LinearLayout {
    private Drawable defaultDrawable;
    Bundle bundle;
    Context context;

    public DeveloperGamesItemLayout(Context context, Bundle bundle) {
        super(context);
        this.context = context;
        this.bundle = bundle;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.developer_games_item_layout, this);

        defaultDrawable = context.getResources().getDrawable(R.drawable.default_icon);

        ImageView imageView = (ImageView) findViewById(R.id.icon_view);
        // The icon is loaded from "extra_icon_url", with default_icon as the fallback drawable.
        ImageUtils.asyncLoadImage(bundle.getString("extra_icon_url"), imageView, defaultDrawable);

        TextView name = (TextView) findViewById(R.id.game_name);
        name.setText(bundle.getString("extra_game_name"));

        TextView downloads = (TextView) findViewById(R.id.downloads);
        // Bundle.getLong returns 0 when "extra_downloads" is missing. The count passes through
        // FormatUtils before it fills the prsndowns format string.
        downloads.setText(String.format(context.getResources().getString(R.string.prsndowns),
                FormatUtils.formatDownloadCount(bundle.getLong("extra_downloads"))));

        // Whole-row taps go to DeveloperOtherGamesClickListener, which is handed this layout and
        // so can reach its bundle.
        setOnClickListener(new DeveloperOtherGamesClickListener(this));

    }
}
