/*
 * Supplies one ImageFragment for each ContentValues entry of the image list, in list order, and
 * reports the list size as the page count. The state adapter keeps only nearby pages alive and
 * rebuilds the others from saved state.
 */
package com.ixtatec.assistant.crack.ui.market_new.detail.image;

import android.content.ContentValues;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    private List images;
    private PhotoEventListener listener;

    public ImagePagerAdapter(FragmentManager fm, List imageList, PhotoEventListener listener) {
        super(fm);
        images = imageList;
        this.listener = listener;
        ImageFragment.clickListener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // Each element must be a ContentValues holding "imageUrl", which the fragment reads.
        return ImageFragment.newInstance((ContentValues) images.get(position), listener);
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
