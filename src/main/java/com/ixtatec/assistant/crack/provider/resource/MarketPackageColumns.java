/*
 * Content URIs for the market_package table, with apk_id and game_id sub-paths made by appending
 * to the table URI's string.
 */
package com.ixtatec.assistant.crack.provider.resource;

import android.net.Uri;

public class MarketPackageColumns extends PackageBaseColumns {

    public static final Uri CONTENT_URI = Uri.parse(
            "content://com.ixtatec.assistant.crack.gameresource/market_package");

    public static final Uri CONTENT_URI_APK_ID = Uri.parse(
            CONTENT_URI + "/apk_id");

    public static final Uri CONTENT_URI_GAME_ID = Uri.parse(
            CONTENT_URI + "/game_id");
}
