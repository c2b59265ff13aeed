package com.ixtatec.assistant.crack.util;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixtatec.assistant.crack.ImageLoaderUtil;

/**
 * Image loading for the app's screens. URLs go through ImageLoaderUtil (its special URLs and the
 * no-pictures-on-mobile setting apply); Glide is always bound to the application.
 */
public class ImageUtils {

    public static void asyncLoadImage(int resId, ImageView imageView) {
        Glide.with(imageView.getContext().getApplicationContext()).load(resId).into(imageView);
    }

    public static void asyncLoadImage(String url, ImageView imageView, Drawable defaultDrawable) {
        ImageLoaderUtil.loadImage(application(imageView), url, imageView, defaultDrawable);
    }

    /**
     * The image is scaled to size by size pixels.
     */
    public static void asyncLoadImage(String url, ImageView imageView, Drawable defaultDrawable, int size) {
        ImageLoaderUtil.loadResizedImage(application(imageView), url, imageView, defaultDrawable, size, size);
    }

    private static Application application(ImageView imageView) {
        return (Application) imageView.getContext().getApplicationContext();
    }

    public static void onTrimMemory(Context context, int level) {
        Glide.get(context).trimMemory(level);
    }

    public static void onLowMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    public static void onDestory(Context context) {
        Glide.get(context).clearMemory();
    }
}
