/*
 * Feeds GameDetailFragment's horizontal screenshot list from gameDetail's screenshot URLs, read
 * afresh on every count and bind, so a refresh needs only notifyDataSetChanged. Each bound image
 * loads asynchronously at 180 dp width with a shared placeholder, and a tap opens the gallery at
 * that image's position through ScreenshotClickListener.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.util.ImageUtils;
import com.ixtatec.assistant.crack.util.SystemInfo;

class ScreenshotAdapter extends RecyclerView.Adapter {

    final GameDetailFragment detailFragment;
    /**
     * Shared default image, shown while loading and when pictures are turned off.
     */
    private Drawable placeholder;

    public ScreenshotAdapter(GameDetailFragment fragment, Context context) {
        this.detailFragment = fragment;
        Resources resources = context.getResources();
        placeholder = resources.getDrawable(R.drawable.image_default_pic);
    }

    @Override
    public ScreenshotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindScreenshot((ScreenshotViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Zero items while the detail or its URL list is null, so the list can be attached before
        // parsing.
        return detailFragment.gameDetail != null && detailFragment.gameDetail.getScreenshotUrls() != null ? detailFragment.gameDetail.getScreenshotUrls().size() : 0;
    }

    public ScreenshotViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.screenshot_item, null);
        return new ScreenshotViewHolder(view);
    }

    public void bindScreenshot(ScreenshotViewHolder holder, int position) {
        ImageView imageView = holder.imageView;
        String url = detailFragment.gameDetail.getScreenshotUrls().get(position);
        // 180 dp converted to pixels; at a density of 2.0 this is 360.
        int width = (int) (180 * detailFragment.getResources().getDisplayMetrics().density);

        // When the xG_no_picture preference is on and the device is on a mobile network, only the
        // placeholder is shown and no click listener is set; an empty URL is neither loaded nor
        // made clickable.
        if (PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication()).getBoolean("xG_no_picture", false) && SystemInfo.isMobileNetwork(IPlayApplication.getApplication())) {
            imageView.setImageDrawable(placeholder);
        } else if (!TextUtils.isEmpty(url)) {
            ImageUtils.asyncLoadImage(url, imageView, placeholder, width);
            // The listener captures this bind's position, so a holder gets a new listener each
            // time it is rebound with a URL.
            imageView.setOnClickListener(new ScreenshotClickListener(this, position));
        }
    }
}
