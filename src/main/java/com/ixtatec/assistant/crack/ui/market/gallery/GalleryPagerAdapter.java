/*
 * Supplies ViewPager pages, one per entry in the activity's images list. Each page is inflated
 * from a layout, and activity.loadImage fills its ImageView with the PositionData for that
 * position. A flag marks the page at initialPosition. The page view itself is the key object, so
 * instantiateItem, isViewFromObject and destroyItem all work on that same view.
 */
package com.ixtatec.assistant.crack.ui.market.gallery;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtatec.assistant.R;

class GalleryPagerAdapter extends PagerAdapter {
    final GalleryActivity activity;

    GalleryPagerAdapter(GalleryActivity activityRef) {
        activity = activityRef;
    }

    public int getCount() {
        return activity.images.size();
    }

    public boolean isViewFromObject(View v, Object obj) {
        // The key returned by instantiateItem is the page view itself, so identity comparison is
        // enough.
        return v == obj ? true : false;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(activity,  R.layout.activity_image_pager, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_image_src);
        // True only for the last page; with 5 images, position 4. previewView is set here only
        // once the pager builds that page.
        if (position + 1 == activity.images.size()) {
            activity.previewView = imageView;
        }

        PositionData data = activity.images.get(position);
        // Only the page the gallery opened on gets initial = true when its image loads.
        boolean initial = position == activity.initialPosition;
        if (position + 1 == activity.images.size()) {
        }

        activity.loadImage(position, initial, data, imageView);

        container.addView(view);

        return view;
    }

    public void destroyItem(ViewGroup container, int position, Object obj) {
        // The object is the page view returned by instantiateItem, so removing it undoes the
        // addView.
        container.removeView((View) obj);
    }
}
