/*
 * Holds one gallery item's thumbnail ImageView, found once at creation so GalleryAdapter and
 * buildPositionData reuse it without further lookups.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixtatec.assistant.crack.R;

class GalleryViewHolder extends RecyclerView.ViewHolder {
    public android.widget.ImageView imageView;

    public GalleryViewHolder(final View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.gallery_item_imageview);
    }
}
