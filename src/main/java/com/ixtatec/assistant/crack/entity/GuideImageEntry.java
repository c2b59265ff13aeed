package com.ixtatec.assistant.crack.entity;

import android.graphics.Bitmap;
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

    /** A tap on the picture; a still picture does nothing with it. */
    public void handleClick(ViewGroup container) {
    }
}
