package com.ixtatec.assistant.plugin.factory.htmltextview;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.ixtatec.assistant.crack.DownloadManagerHub;

/**
 * Resolves an html image source as the name of an app drawable, taken at the given screen density
 * (DisplayMetrics.DENSITY_*). An unknown name gives no image.
 */
public class DrawableImageGetter implements Html.ImageGetter {

    private final int density;

    public DrawableImageGetter(int density) {
        this.density = density;
    }

    @Override
    public Drawable getDrawable(String source) {
        Resources resources = DownloadManagerHub.application.getResources();
        int id = resources.getIdentifier(source, "drawable", DownloadManagerHub.application.getPackageName());
        if (id == 0) {
            return null;
        }
        Drawable drawable = resources.getDrawableForDensity(id, density);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
