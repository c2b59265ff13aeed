/*
 * Opens the screenshot gallery at the tapped position with the game name, passing position data
 * for every screenshot, where items on screen carry their screen bounds.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.view.View;

import com.ixtatec.assistant.crack.ui.market.gallery.PositionData;
import com.ixtatec.assistant.crack.util.PackageUtils;

import java.util.ArrayList;

class ScreenshotClickListener implements View.OnClickListener {

    final ScreenshotAdapter adapter;
    final int position;

    ScreenshotClickListener(ScreenshotAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ArrayList<PositionData> data = adapter.detailFragment.collectPositions(adapter.detailFragment.gameDetail.getScreenshotUrls());
        PackageUtils.launchGalleryActivity(adapter.detailFragment.getActivity(), data, position, adapter.detailFragment.gameDetail.getName());
        // Zero animation resources replace the default activity transition.
        adapter.detailFragment.getActivity().overridePendingTransition(0, 0);
    }
}
