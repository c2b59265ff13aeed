/*
 * Glide BitmapTransformation that rotates each loaded bitmap by 90 degrees, and caches results
 * under a caller-supplied key.
 */
package com.ixtatec.assistant.crack.ui.market.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RotateBitmapTransformation extends BitmapTransformation {
    /**
     * The constructor always replaces this default, so getId returns the key given there.
     */
    private  String cacheKey=getClass().getSimpleName();

    public RotateBitmapTransformation(Context context,String key) {
        super(context);
        this.cacheKey=key;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        float width = toTransform.getWidth();
        float height = toTransform.getHeight();
        Matrix mtx = new Matrix();
        // Rotating by 90 degrees swaps the bitmap's sides, for example 400x300 becomes 300x400.
        // outWidth and outHeight are not used.
        mtx.postRotate(90);
        /* 旋转 */
        Bitmap rotatedBitmap = Bitmap.createBitmap(toTransform, 0, 0, (int) width, (int) height, mtx, true);

        // The source bitmap is left to Glide, which puts it back into its pool after this call.
        return rotatedBitmap;
    }

    @Override
    public String getId() {
        return cacheKey;
    }
}
