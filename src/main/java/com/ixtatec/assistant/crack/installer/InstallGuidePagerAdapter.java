/*
 * ViewPager adapter for the install guide. Each position becomes a FrameLayout that wraps an
 * ImageView showing a GuideImageEntry bitmap and forwards clicks to that entry. Pages are added to
 * the container when they are built and removed when they are destroyed. The FrameLayout itself is
 * the key object the pager matches back to its view.
 */
package com.ixtatec.assistant.crack.installer;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixtatec.assistant.crack.entity.GuideImageEntry;

import java.util.ArrayList;
import java.util.List;

public class InstallGuidePagerAdapter extends PagerAdapter {

    private Context context;
    private ViewPager pager;
    /**
     * Starts as an empty list and is replaced only by a non-null, non-empty list, so a null
     * argument gives a count of 0 instead of failing.
     */
    private List items = new ArrayList();

    public InstallGuidePagerAdapter(Context context, List items, ViewPager pager) {
        this.pager = pager;
        this.context = context;
        if (items != null && items.isEmpty() == false) {
            this.items = items;
        }
    }

    public int getCount() {
        return this.items.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Each entry must be a GuideImageEntry, and prepare gets the container before the page is
     * attached. The image fills the width with adjusted bounds inside a frame that fills the
     * container.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        GuideImageEntry item = (GuideImageEntry) items.get(position);
        View view = null;
        ImageView imageView = null;
        imageView = new ImageView(this.context);
        imageView.setImageBitmap(item.getBitmap());
        item.prepare(container);
        imageView.setOnClickListener(new InstallGuideItemClickListener(this, item, container));
        view = new FrameLayout(this.context);
        imageView.setAdjustViewBounds(true);
        ((FrameLayout) view).addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Removes the FrameLayout returned by instantiateItem, which works only because that method
     * returns the same view it added.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
