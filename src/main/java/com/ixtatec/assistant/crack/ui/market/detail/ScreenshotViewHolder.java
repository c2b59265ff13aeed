/*
 * Wraps one screenshot item view and finds its image view once; ScreenshotAdapter loads into it
 * and collectPositions measures it.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixtatec.assistant.crack.R;

class ScreenshotViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ScreenshotViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.screenshot_image);
    }
}
