package com.ixtatec.assistant.crack.util;

import android.content.Context;
import android.content.Intent;

import com.ixtatec.assistant.crack.ui.market_new.CustomPageActivity;

/**
 * Launchers of the app's screens (launchLabelDetail, launchGalleryActivity, ...). Each launcher is
 * added here together with its activity, when that activity is in the build.
 */
public class PackageUtils {

    /**
     * A server page (CustomPageActivity) for the url, such as the necessary-apps page.
     */
    public static void launchCustomActivity(Context context, String requestUrl) {
        Intent intent = new Intent(context, CustomPageActivity.class);
        intent.putExtra("requestUrl", requestUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
