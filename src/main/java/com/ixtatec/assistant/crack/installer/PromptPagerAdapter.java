/*
 * Pager adapter for the prompt activity's guide images. Each page is a FrameLayout holding an
 * ImageView with the entry's bitmap, and clicks on the image go to that entry.
 */
package com.ixtatec.assistant.crack.installer;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixtatec.assistant.crack.entity.GuideImageEntry;

import java.util.ArrayList;
import java.util.List;

class PromptPagerAdapter
        extends PagerAdapter {
    final InstallHelperPromptActivity activity;
    /**
     * The count comes from this list but pages come from activity.guideEntries, so every position
     * below this list's size must exist there too. A null list makes getCount throw.
     */
    private List items = new ArrayList();

    public PromptPagerAdapter(InstallHelperPromptActivity installhelperpromptactivity, List list) {
        super();
        activity = installhelperpromptactivity;
        items = list;
    }

    public int getCount() {
        return items.size();
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public Object instantiateItem(ViewGroup viewgroup, int i) {
        ImageView imageview = null;
        GuideImageEntry guideimageentry = (GuideImageEntry) activity.guideEntries.get(i);
        View view = null;
        imageview = new ImageView(activity);
        imageview.setImageBitmap(guideimageentry.getBitmap());
        guideimageentry.prepare(viewgroup);
        imageview.setOnClickListener(new PromptItemClickListener(this, guideimageentry, viewgroup));
        view = new FrameLayout(activity);
        imageview.setAdjustViewBounds(true);
        ((FrameLayout) view).addView(imageview, new android.view.ViewGroup.LayoutParams(-1, -2));
        viewgroup.addView(view, new android.view.ViewGroup.LayoutParams(-1, -1));
        return view;
    }

    /**
     * Removes the frame that instantiateItem returned for this page.
     */
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        viewgroup.removeView((View) obj);
    }
}
