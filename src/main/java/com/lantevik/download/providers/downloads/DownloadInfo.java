package com.lantevik.download.providers.downloads;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download as the engine knows it (status is the raw code), and its transfer: an HTTP GET into
 * the download's file that continues a partly saved file with a Range header, writing its progress
 * to the provider as it goes. A transfer ends when its row stops being "running" (paused,
 * restarted or deleted).
 */
public class DownloadInfo implements Runnable {
    /** Progress is written to the provider at most this often. */
    private static final long PROGRESS_INTERVAL = 500;

    public final long downloadId;
    public volatile String fileName;
    public volatile int status;
    public volatile long currentBytes;
    public volatile long totalBytes = -1;

    private final Context context;
    private final Uri rowUri;

    DownloadInfo(Context context, long downloadId) {
        this.context = context;
        this.downloadId = downloadId;
        this.rowUri = ContentUris.withAppendedId(DownloadsContract.CONTENT_URI, downloadId);
    }

    @Override
    public void run() {
        // One transfer per download at a time: a restarted one waits for the old one to stop.
        synchronized (this) {
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(rowUri, null, null, null, null);
            if (cursor == null) {
                return;
            }
            try {
                if (cursor.moveToFirst()) {
                    transfer(cursor);
                }
            } finally {
                cursor.close();
            }
        }
    }

    private void transfer(Cursor row) {
        int rowStatus = row.getInt(row.getColumnIndex(DownloadsContract.COLUMN_STATUS));
        if (rowStatus != DownloadsContract.STATUS_PENDING && rowStatus != DownloadsContract.STATUS_WAITING_FOR_NETWORK
                && rowStatus != DownloadsContract.STATUS_QUEUED_FOR_WIFI) {
            return;
        }
        String url = row.getString(row.getColumnIndex(DownloadsContract.COLUMN_URI));
        String path = row.getString(row.getColumnIndex(DownloadsContract._DATA));
        long savedBytes = row.getLong(row.getColumnIndex(DownloadsContract.COLUMN_CURRENT_BYTES));
        String headers = row.getString(row.getColumnIndex(DownloadsContract.COLUMN_HEADERS));
        String notificationPackage = row.getString(row.getColumnIndex(DownloadsContract.COLUMN_NOTIFICATION_PACKAGE));
        String extras = row.getString(row.getColumnIndex(DownloadsContract.COLUMN_DOWNLOAD_EXTRA));

        int networkStatus = checkNetwork(row.getInt(row.getColumnIndex(DownloadsContract.COLUMN_ALLOWED_NETWORK_TYPES)));
        if (networkStatus != 0) {
            ContentValues values = new ContentValues();
            values.put(DownloadsContract.COLUMN_STATUS, networkStatus);
            context.getContentResolver().update(rowUri, values, "status IN (190, 195, 196)", null);
            return;
        }

        if (path == null) {
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            String name = Uri.parse(url).getLastPathSegment();
            path = new File(folder, TextUtils.isEmpty(name) ? "download_" + downloadId : name).getAbsolutePath();
        }
        File file = new File(path);
        fileName = path;
        ContentValues claim = new ContentValues();
        claim.put(DownloadsContract.COLUMN_STATUS, DownloadsContract.STATUS_RUNNING);
        claim.put(DownloadsContract._DATA, path);
        if (context.getContentResolver().update(rowUri, claim, "status IN (190, 195, 196)", null) == 0) {
            return;
        }

        int finalStatus;
        HttpURLConnection conn = null;
        try {
            // A restarted download (no bytes recorded) starts from its first byte.
            long offset = savedBytes > 0 && file.exists() ? file.length() : 0;
            currentBytes = offset;
            totalBytes = row.getLong(row.getColumnIndex(DownloadsContract.COLUMN_TOTAL_BYTES));
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            if (!TextUtils.isEmpty(headers)) {
                for (String header : headers.split("\n")) {
                    int colon = header.indexOf(':');
                    conn.addRequestProperty(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
                }
            }
            if (offset > 0) {
                conn.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_PARTIAL && offset > 0) {
                finalStatus = receive(conn, file, offset, offset + contentLength(conn));
            } else if (code == HttpURLConnection.HTTP_OK) {
                finalStatus = receive(conn, file, 0, contentLength(conn));
            } else if (code >= 400 && code < 600) {
                finalStatus = code;
            } else {
                finalStatus = DownloadsContract.STATUS_UNHANDLED_HTTP_CODE;
            }
        } catch (IOException e) {
            e.printStackTrace();
            finalStatus = DownloadsContract.STATUS_HTTP_DATA_ERROR;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (finalStatus == DownloadsContract.STATUS_RUNNING) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put(DownloadsContract.COLUMN_STATUS, finalStatus);
        values.put(DownloadsContract.COLUMN_CURRENT_BYTES, currentBytes);
        values.put(DownloadsContract.COLUMN_TOTAL_BYTES, totalBytes);
        values.put(DownloadsContract.COLUMN_LAST_MODIFICATION, System.currentTimeMillis());
        if (context.getContentResolver().update(rowUri, values, "status = 192", null) > 0) {
            Intent intent = new Intent(DownloadsContract.ACTION_DOWNLOAD_COMPLETED);
            intent.setPackage(notificationPackage);
            intent.putExtra(DownloadsContract.EXTRA_DOWNLOAD_ID, downloadId);
            intent.putExtra(DownloadsContract.EXTRA_DOWNLOAD_EXTRA_URI, extras);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Saves the body from offset on. Returns 200 when all of it is saved, a failure code, or 192
     * when the row stopped running meanwhile (the transfer just ends).
     */
    private int receive(HttpURLConnection conn, File file, long offset, long total) {
        currentBytes = offset;
        totalBytes = total > offset ? total : -1;
        OutputStream out;
        try {
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file, offset > 0);
        } catch (IOException e) {
            e.printStackTrace();
            return DownloadsContract.STATUS_FILE_ERROR;
        }
        try {
            InputStream in = conn.getInputStream();
            byte[] buffer = new byte[8192];
            long lastUpdate = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                currentBytes += n;
                long now = System.currentTimeMillis();
                if (now - lastUpdate >= PROGRESS_INTERVAL) {
                    lastUpdate = now;
                    if (!writeProgress(now)) {
                        // A paused row keeps the bytes saved, so that its resume asks for the rest.
                        ContentValues saved = new ContentValues();
                        saved.put(DownloadsContract.COLUMN_CURRENT_BYTES, currentBytes);
                        saved.put(DownloadsContract.COLUMN_TOTAL_BYTES, totalBytes);
                        context.getContentResolver().update(rowUri, saved, "status BETWEEN ? AND ?", new String[] {
                                String.valueOf(DownloadsContract.STATUS_PAUSED_BY_APP), String.valueOf(DownloadsContract.STATUS_QUEUED_FOR_WIFI)});
                        return DownloadsContract.STATUS_RUNNING;
                    }
                }
            }
            if (totalBytes > 0 && currentBytes != totalBytes) {
                return DownloadsContract.STATUS_HTTP_DATA_ERROR;
            }
            totalBytes = currentBytes;
            return DownloadsContract.STATUS_SUCCESS;
        } catch (IOException e) {
            e.printStackTrace();
            writeProgress(System.currentTimeMillis());
            return DownloadsContract.STATUS_HTTP_DATA_ERROR;
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** -1 when the server doesn't say. */
    private static long contentLength(HttpURLConnection conn) {
        try {
            return Long.parseLong(conn.getHeaderField("Content-Length"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** False when the row is no longer running. */
    private boolean writeProgress(long now) {
        ContentValues values = new ContentValues();
        values.put(DownloadsContract.COLUMN_CURRENT_BYTES, currentBytes);
        values.put(DownloadsContract.COLUMN_TOTAL_BYTES, totalBytes);
        values.put(DownloadsContract.COLUMN_LAST_MODIFICATION, now);
        return context.getContentResolver().update(rowUri, values, "status = 192", null) > 0;
    }

    /** 0 when the download may run now, else the status to wait in. */
    private int checkNetwork(int allowedNetworkTypes) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return DownloadsContract.STATUS_WAITING_FOR_NETWORK;
        }
        if (network.getType() == ConnectivityManager.TYPE_WIFI) {
            return (allowedNetworkTypes & DownloadRequest.NETWORK_WIFI) != 0 ? 0 : DownloadsContract.STATUS_WAITING_FOR_NETWORK;
        }
        return (allowedNetworkTypes & DownloadRequest.NETWORK_MOBILE) != 0 ? 0 : DownloadsContract.STATUS_QUEUED_FOR_WIFI;
    }
}
