package com.ixtatec.assistant.crack.widgets.photoview;

import android.graphics.RectF;

/**
 * Where a PhotoView shows its image (in view pixels) and at which zoom (1 = fitted).
 */
public class PhotoViewInfo {

    public final RectF rect;
    public final float scale;

    PhotoViewInfo(RectF rect, float scale) {
        this.rect = rect;
        this.scale = scale;
    }
}
