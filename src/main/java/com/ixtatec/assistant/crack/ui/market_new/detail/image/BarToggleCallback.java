/*
 * Handles taps on preview pages by flipping the title and bottom bars, except when the current
 * entry is flagged "imageAd"; a long press does nothing.
 */
package com.ixtatec.assistant.crack.ui.market_new.detail.image;

import android.content.ContentValues;
import android.view.View;

class BarToggleCallback implements PhotoEventListener {
    final ImagePreviewActivity activity;

    BarToggleCallback(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every entry must carry "imageAd", because the Boolean is unboxed here.
        boolean barHidden = ((ContentValues) activity.imageList.get(activity.currentIndex)).getAsBoolean("imageAd");
        if (barHidden)
            return;
        activity.barsHidden = !activity.barsHidden;
        activity.setTranslucentStatus(activity.barsHidden);

    }

    @Override
    public void onPhotoLongPress(View view) {

    }
}
