/*
 * Binds the DescriptionFragment's imageUrls to horizontal gallery thumbnails. Each bind either
 * starts an async image load for a 180dp target height or, when the "xG_no_picture" preference is
 * on and the device is on a mobile network, shows only the placeholder. Each thumbnail gets a
 * GalleryClickListener carrying its adapter position. The item count follows the fragment's list,
 * so the fragment calls notifyDataSetChanged after replacing it.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.util.ImageUtils;
import com.ixtatec.assistant.crack.util.SystemInfo;

class GalleryAdapter extends RecyclerView.Adapter<GalleryViewHolder> {
    private Drawable placeholder;
    final DescriptionFragment fragment;

    public GalleryAdapter(final DescriptionFragment fr, Context context) {
        fragment = fr;
        // Loaded once and shared by all items, both as the loading placeholder and as the image
        // shown when pictures are off.
        placeholder = context.getResources().getDrawable(R.drawable.game_detail_description_no_image_placeholder);
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    public GalleryViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        final View itemView =
                View.inflate(parent.getContext(), R.layout.ui_item_image_gallery, null);
        return new GalleryViewHolder(itemView);
    }

    public void bindItem(GalleryViewHolder ivh, int position) {

        ImageView imageView = ivh.imageView;
        String imageUrl = (String) fragment.imageUrls.get(position);

        // Converts 180dp to pixels, e.g. density 2.0 gives 360 and density 1.5 gives 270; the cast
        // drops any fraction.
        final int targetImageHeight = (int) (180 * fragment.getResources().getDisplayMetrics().density);
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication());
        // The preference and network state are read on every bind, so a change applies to items
        // bound after it.
        boolean flag = preference.getBoolean("xG_no_picture", false);
        if (flag && SystemInfo.isMobileNetwork(IPlayApplication.getApplication())) {
            imageView.setImageDrawable(placeholder);
        } else {
            ImageUtils.asyncLoadImage(imageUrl, imageView, placeholder, targetImageHeight);
        }
        // A new listener is set on each bind, which keeps the click tied to the position this
        // recycled view now shows.
        imageView.setOnClickListener(new GalleryClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return fragment.imageUrls != null ? fragment.imageUrls.size() : 0;
    }
}
