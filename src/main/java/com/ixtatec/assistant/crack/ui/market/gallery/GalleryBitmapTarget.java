/*
 * Glide target that receives a page's image as a bitmap, loads the same URL again into the page
 * view, and then sets up the view's entry and its clicks. The bitmap's width and height and the
 * black background are stored in fields, together with scale, so the listeners it passes itself to
 * can read them.
 */
package com.ixtatec.assistant.crack.ui.market.gallery;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class GalleryBitmapTarget extends SimpleTarget {

    final GalleryActivity activity;
    /**
     * Receives the isText argument of loadImage.
     */
    final boolean exiting;
    final PositionData position;
    final ImageView imageView;
    float scale;
    ColorDrawable background = null;
    int width;
    int height;


    GalleryBitmapTarget(GalleryActivity activity, boolean exiting, PositionData position, ImageView theView) {
        this.activity = activity;
        this.exiting = exiting;
        this.position = position;
        this.imageView = theView;
    }

    @Override
    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
        onBitmapLoaded((Bitmap) resource, glideAnimation);
    }

    public void onBitmapLoaded(Bitmap bitmap, GlideAnimation glideAnimation) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        // Unless exiting, a bitmap at least as wide as it is tall, such as 800 by 600 or 500 by
        // 500, goes through RotateBitmapTransformation; every other case loads unchanged.
        if (!exiting) {
            if (width >= height) {
                Glide.with(activity).load(position.getImageUrl())
                        .transform(new RotateBitmapTransformation(activity, position.getImageUrl()))
                        .into(imageView);
            } else {
                Glide.with(activity).load(position.getImageUrl()).into(imageView);
            }
        } else {
            Glide.with(activity).load(position.getImageUrl()).into(imageView);
        }

        background = new ColorDrawable(Color.BLACK);
        int dw = activity.getResources().getDisplayMetrics().widthPixels;
        // The screen width in pixels goes to the pre-draw listener along with this target, and
        // clicks are bound only after a 500 ms delay.
        imageView.getViewTreeObserver().addOnPreDrawListener(new PreDrawZoomListener(this, dw));

        imageView.postDelayed(new ClickBinder(this), 500);
    }
}
