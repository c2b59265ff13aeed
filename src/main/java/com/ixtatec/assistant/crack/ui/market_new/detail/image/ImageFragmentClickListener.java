/*
 * Forwards a tap on a page's photo to the static ImageFragment.clickListener, so the listener set
 * last handles taps from every page.
 */
package com.ixtatec.assistant.crack.ui.market_new.detail.image;

import android.view.View;

class ImageFragmentClickListener implements View.OnClickListener {
    final ImageFragment fragment;

    ImageFragmentClickListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ImageFragment.clickListener.onClick(v);
    }
}
