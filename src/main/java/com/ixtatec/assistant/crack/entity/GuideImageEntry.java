package com.ixtatec.assistant.crack.entity;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

/**
 * One picture of the install guide pagers (InstallGuidePagerAdapter, PromptPagerAdapter).
 */
public class GuideImageEntry {
    private final Bitmap bitmap;

    public GuideImageEntry(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Called with the pager before the page is added; a still picture needs nothing. */
    public void prepare(ViewGroup container) {
    }

    /** A tap on the picture moves the pager on to the next one. */
    public void handleClick(ViewGroup container) {
        if (container instanceof ViewPager) {
            ViewPager pager = (ViewPager) container;
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }
}
