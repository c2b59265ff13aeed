/*
 * Gives the content URIs for game_package rows: the table, an installed view, and apk_id and
 * game_id sub-paths built by appending to CONTENT_URI's string form.
 */
package com.ixtatec.assistant.crack.provider.resource;

import android.net.Uri;

public class GamePackageColumns extends PackageBaseColumns {

    public static final Uri CONTENT_URI = Uri.parse(
            "content://com.ixtatec.assistant.crack.gameresource/game_package");

    public static final Uri CONTENT_URI_INSTALLED = Uri.parse(
            "content://com.ixtatec.assistant.crack.gameresource/game_package_installed");

    public static final Uri CONTENT_URI_APK_ID = Uri.parse(
            CONTENT_URI + "/apk_id");

    public static final Uri CONTENT_URI_GAME_ID = Uri.parse(
            CONTENT_URI + "/game_id");
}
