package com.lantevik.download.providers.downloads;

import android.net.Uri;

/**
 * The raw downloads table of this app's download provider: its columns, the raw status codes
 * (the HTTP-like codes of the platform's download provider) and the broadcasts of the engine.
 */
public final class DownloadsContract {
    public static final String AUTHORITY = "com.ixtatec.assistant.crack.downloads";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/all_downloads");

    public static final String TABLE = "downloads";
    public static final String COLUMN_URI = "uri";
    public static final String _DATA = "_data";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_MIME_TYPE = "mimetype";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_TOTAL_BYTES = "total_bytes";
    public static final String COLUMN_CURRENT_BYTES = "current_bytes";
    public static final String COLUMN_LAST_MODIFICATION = "lastmod";
    public static final String COLUMN_ALLOWED_NETWORK_TYPES = "allowed_network_types";
    public static final String COLUMN_VISIBILITY = "visibility";
    /** Request headers, one "name: value" a line. */
    public static final String COLUMN_HEADERS = "headers";
    /** The package that gets the completion broadcast. */
    public static final String COLUMN_NOTIFICATION_PACKAGE = "notificationpackage";
    /** The DownloadExtras of the download, as JSON. */
    public static final String COLUMN_DOWNLOAD_EXTRA = "download_extra";

    public static final int STATUS_PENDING = 190;
    public static final int STATUS_RUNNING = 192;
    public static final int STATUS_PAUSED_BY_APP = 193;
    public static final int STATUS_WAITING_TO_RETRY = 194;
    public static final int STATUS_WAITING_FOR_NETWORK = 195;
    public static final int STATUS_QUEUED_FOR_WIFI = 196;
    public static final int STATUS_SUCCESS = 200;
    public static final int STATUS_FILE_ERROR = 492;
    public static final int STATUS_UNHANDLED_HTTP_CODE = 494;
    public static final int STATUS_HTTP_DATA_ERROR = 495;

    /** Sent to the notification package when a download ends, done or failed. */
    public static final String ACTION_DOWNLOAD_COMPLETED = "com.lantevik.download.intent.action.DOWNLOAD_COMPLETED";
    public static final String ACTION_PAUSE_DOWNLOAD = "com.lantevik.download.intent.action.PAUSE_DOWNLOAD";
    public static final String ACTION_RESUME_DOWNLOAD = "com.lantevik.download.intent.action.RESUME_DOWNLOAD";
    public static final String ACTION_RESTART_DOWNLOAD = "com.lantevik.download.intent.action.RESTART_DOWNLOAD";
    public static final String EXTRA_DOWNLOAD_ID = "extra_download_id";
    /** The download_extra string of the download (the key is spelled as its readers spell it). */
    public static final String EXTRA_DOWNLOAD_EXTRA_URI = "com.lantevik.downlaod.intent.extra_download_extra_uri";

    private DownloadsContract() {
    }

    /** Informational (1xx), success (2xx) and error (4xx, 5xx) codes are the statuses a row can hold. */
    public static boolean isValidStatus(int status) {
        return (status >= 100 && status < 300) || (status >= 400 && status < 600);
    }
}
