/*
 * Opens the full-screen gallery at the tapped thumbnail. It asks the fragment for position data
 * covering every image, with screen bounds for visible thumbnails, and passes it with the tapped
 * index and the forecast description to launchGalleryActivity.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.util.Log;
import android.view.View;

import com.ixtatec.assistant.crack.util.PackageUtils;

import java.util.ArrayList;

class GalleryClickListener implements View.OnClickListener {
    final GalleryAdapter adapter;
    final int position;

    GalleryClickListener(GalleryAdapter galleryAdapter, int position) {
        this.adapter = galleryAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        ArrayList pds = adapter.fragment.buildPositionData(adapter.fragment.imageUrls);
        PackageUtils.launchGalleryActivity(adapter.fragment.getActivity(), pds, position, adapter.fragment.forecast.getDescription());
        Log.i("gallery", "onClick(): position  " + position + " size:" + pds.size());

        // Passing 0 for both animations turns off the default activity transition; it has to
        // follow the activity start to apply to it.
        adapter.fragment.getActivity().overridePendingTransition(0, 0);
    }
}
