package com.lantevik.download.providers.downloads;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One download to enqueue: the address to GET, where to save it and what to show and keep with
 * it. Shaped like the platform's DownloadManager.Request.
 */
public class DownloadRequest {
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_WIFI = 2;

    private final Uri uri;
    private Uri destinationUri;
    private String title;
    private String mimeType;
    private int allowedNetworkTypes = ~0;
    private int visibility;
    private DownloadExtras extras;
    private final List<String> headers = new ArrayList<String>();

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setTitle(String title) {
        this.title = title;
        return this;
    }

    /** A file:// uri; null lets the engine save into the download folder under the url's name. */
    public DownloadRequest setDestinationUri(Uri destinationUri) {
        this.destinationUri = destinationUri;
        return this;
    }

    /** A mask of NETWORK_MOBILE and NETWORK_WIFI; the download waits until such a network is up. */
    public DownloadRequest setAllowedNetworkTypes(int flags) {
        this.allowedNetworkTypes = flags;
        return this;
    }

    public DownloadRequest setVisibility(int visibility) {
        this.visibility = visibility;
        return this;
    }

    public DownloadRequest setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public DownloadRequest setExtras(DownloadExtras extras) {
        this.extras = extras;
        return this;
    }

    public DownloadRequest addRequestHeader(String header, String value) {
        headers.add(header + ": " + value);
        return this;
    }

    ContentValues toContentValues(String packageName) {
        ContentValues values = new ContentValues();
        values.put(DownloadsContract.COLUMN_URI, uri.toString());
        if (destinationUri != null) {
            values.put(DownloadsContract._DATA, destinationUri.getPath());
        }
        values.put(DownloadsContract.COLUMN_TITLE, title);
        values.put(DownloadsContract.COLUMN_MIME_TYPE, mimeType);
        values.put(DownloadsContract.COLUMN_ALLOWED_NETWORK_TYPES, allowedNetworkTypes);
        values.put(DownloadsContract.COLUMN_VISIBILITY, visibility);
        values.put(DownloadsContract.COLUMN_HEADERS, TextUtils.join("\n", headers));
        values.put(DownloadsContract.COLUMN_NOTIFICATION_PACKAGE, packageName);
        if (extras != null) {
            values.put(DownloadsContract.COLUMN_DOWNLOAD_EXTRA, extras.toExtraString());
        }
        values.put(DownloadsContract.COLUMN_STATUS, DownloadsContract.STATUS_PENDING);
        return values;
    }
}
