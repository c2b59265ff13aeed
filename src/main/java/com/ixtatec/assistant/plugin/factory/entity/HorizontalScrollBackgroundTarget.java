/*
 * Glide target that receives a loaded bitmap and sets it as the parallax background of the banner
 * card's horizontal scroll view.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixtatec.assistant.crack.DownloadManagerHub;

class HorizontalScrollBackgroundTarget extends SimpleTarget<Bitmap> {
    final BannerWithGame games;

    HorizontalScrollBackgroundTarget(BannerWithGame bannerWithGame) {
        this.games = bannerWithGame;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        setBackgroundBitmap(bitmap, glideAnimation);
    }

    public void setBackgroundBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        // A null bitmap is ignored, leaving the current background in place.
        if (bitmap != null) {
            // Wrapping with the context's Resources gives the drawable the display density, so the
            // bitmap is scaled for the screen.
            BitmapDrawable bitmapDrawable = new BitmapDrawable(DownloadManagerHub.context.getResources(), bitmap);
            this.games.viewHolder.scrollView.parallaxViewBackgroundBy(this.games.viewHolder.scrollView, bitmapDrawable, 0.2F);
        }
    }
}
