package com.ixtatec.assistant.plugin.factory.entity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixtatec.assistant.crack.DownloadManagerHub;

/**
 * Glide target that turns a loaded bitmap into a parallax background for the card's scroll view.
 */
class HorizontalScrollBackgroundTarget extends SimpleTarget<Bitmap> {
    final BannerWithGame games;

    HorizontalScrollBackgroundTarget(BannerWithGame paramBannerWithGame) {
        this.games = paramBannerWithGame;
    }

    @Override
    public void onResourceReady(Bitmap paramBitmap, GlideAnimation<? super Bitmap> paramGlideAnimation) {
        setBackgroundBitmap(paramBitmap, paramGlideAnimation);
    }

    public void setBackgroundBitmap(Bitmap paramBitmap, GlideAnimation<? super Bitmap> paramGlideAnimation) {
        // A null bitmap leaves the current background unchanged.
        if (paramBitmap != null) {
            // Passing the resources lets the drawable scale for the screen density.
            BitmapDrawable localBitmapDrawable = new BitmapDrawable(DownloadManagerHub.context.getResources(), paramBitmap);
            // The scroll view is both the receiver and the view whose background moves, with
            // factor 0.2.
            this.games.viewHolder.scrollView.parallaxViewBackgroundBy(this.games.viewHolder.scrollView, localBitmapDrawable, 0.2F);
        }
    }
}
