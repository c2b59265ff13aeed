/*
 * Content URIs for the ResourceCfg table; CONTENT_URI_ITEM ends in a slash so that
 * ResourceConfigItem can append a row id.
 */
package com.ixtatec.assistant.crack.provider.resource;

import android.net.Uri;
import android.provider.BaseColumns;

public class ResourceConfigColumns implements BaseColumns {

    public static final Uri CONTENT_URI = Uri.parse(
            "content://com.ixtatec.assistant.crack.gameresource/ResourceCfg");

    public static final Uri CONTENT_URI_ITEM = Uri.parse(
            CONTENT_URI + "/");
}
