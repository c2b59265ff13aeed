/*
 * Loads images into ImageViews with Glide, with special handling for empty URLs and two built-in
 * icon URLs. Both methods make the same decisions in the same order. loadResizedImage also scales
 * the image to the given size and center-crops it. A user preference can suppress network images
 * while SystemInfo.isMobileNetwork reports true; the default drawable is shown instead.
 */
package com.ixtatec.assistant.crack;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtatec.assistant.crack.util.SystemInfo;

public class ImageLoaderUtil {

    /**
     * Reassigned from the default preferences on every load call.
     */
    private static SharedPreferences preferences;
    public static int status = 0;

    public static void loadImage(Application application, String url, ImageView imageView, Drawable defaultDrawable) {
        preferences = PreferenceManager.getDefaultSharedPreferences(application);

        // A null or empty URL clears the image, without showing even the default drawable.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
        } else if ("lantevik://plugin.icon".equals(url)) {
            imageView.setImageResource(R.drawable.ic_icon_default);
        } else if ("lantevik://archive.icon".equals(url)) {
            imageView.setImageResource(R.drawable.ic_icon_default);
        } else {
            // When the no-picture setting is on and isMobileNetwork returns true, the default
            // drawable is shown and Glide is skipped. If either is false, the same URL loads
            // normally.
            if(preferences.getBoolean("xG_no_picture", false) && SystemInfo.isMobileNetwork(application)) {
                imageView.setImageDrawable(defaultDrawable);
            } else {
                // The default drawable stands in while loading, on error and for a null model.
                // DiskCacheStrategy.ALL caches both the source and the decoded images on disk.
                Glide.with(application).load(url).dontAnimate().placeholder(defaultDrawable)
                        .error(defaultDrawable)
                        .fallback(defaultDrawable)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        }
    }

    public static void loadResizedImage(Application application, String url, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        preferences = PreferenceManager.getDefaultSharedPreferences(application);

        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
        } else if ("lantevik://plugin.icon".equals(url)) {
            imageView.setImageResource(R.drawable.ic_icon_default);
        } else if ("lantevik://archive.icon".equals(url)) {
            imageView.setImageResource(R.drawable.ic_icon_default);
        } else {
            if(preferences.getBoolean("xG_no_picture", false) && SystemInfo.isMobileNetwork(application)) {
                imageView.setImageDrawable(defaultDrawable);
            } else {
                // override fixes the target size in pixels, then centerCrop scales the image to
                // fill that size and trims the excess.
                Glide.with(application).load(url)
                        .override(width, height)
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(defaultDrawable)
                        .error(defaultDrawable)
                        .fallback(defaultDrawable)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        }
    }
}
