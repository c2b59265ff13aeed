package com.lantevik.download.providers.downloads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.HashMap;

/**
 * Loads the captcha image with the page's headers and shows it in the dialog.
 */
final class CaptchaLoaderCallbacks implements LoaderManager.LoaderCallbacks<Bitmap> {
    final DownloadProcessActivity activity;
    final Context context;
    final String imageUrl;
    final HashMap<String, String> headers;
    final ImageView imageView;
    final ProgressBar progressBar;

    CaptchaLoaderCallbacks(DownloadProcessActivity activity, Context context, String imageUrl,
                           HashMap<String, String> headers, ImageView imageView, ProgressBar progressBar) {
        this.activity = activity;
        this.context = context;
        this.imageUrl = imageUrl;
        this.headers = headers;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public Loader<Bitmap> onCreateLoader(int id, Bundle args) {
        return new CaptchaLoader(context, imageUrl, headers);
    }

    @Override
    public void onLoadFinished(Loader<Bitmap> loader, Bitmap bitmap) {
        progressBar.setVisibility(View.GONE);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onLoaderReset(Loader<Bitmap> loader) {
    }
}
