package com.lantevik.download.providers.downloads;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The engine inside the app's process: runs the transfers of pending downloads on a few worker
 * threads and keeps the state of each download it has seen. Made by the download provider.
 */
public class DownloadCore {
    public static DownloadCore instance;

    /** The downloads of this process, with their live status and byte counts. */
    public final Collection<DownloadInfo> downloadInfos;

    private final Context context;
    private final Map<Long, DownloadInfo> infos = new ConcurrentHashMap<Long, DownloadInfo>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "download");
            thread.setDaemon(true);
            return thread;
        }
    });

    private DownloadCore(Context context) {
        this.context = context.getApplicationContext();
        this.downloadInfos = infos.values();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadsContract.ACTION_PAUSE_DOWNLOAD);
        filter.addAction(DownloadsContract.ACTION_RESUME_DOWNLOAD);
        filter.addAction(DownloadsContract.ACTION_RESTART_DOWNLOAD);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.context.registerReceiver(new DownloadReceiver(), filter);
    }

    static synchronized DownloadCore init(Context context) {
        instance = new DownloadCore(context);
        return instance;
    }

    public static synchronized DownloadCore getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadCore(context);
        }
        return instance;
    }

    /** 0 to 100; 0 while the size is unknown. */
    public static int getProgress(DownloadInfo info) {
        if (info.status == DownloadsContract.STATUS_SUCCESS) {
            return 100;
        }
        return info.totalBytes > 0 ? (int) (info.currentBytes * 100 / info.totalBytes) : 0;
    }

    /** Called by the provider for each status written to a row; a pending row is queued for its transfer. */
    synchronized void onStatusChanged(long id, int status) {
        DownloadInfo info = infos.get(id);
        if (info == null) {
            info = new DownloadInfo(context, id);
            infos.put(id, info);
        }
        info.status = status;
        if (status == DownloadsContract.STATUS_PENDING) {
            executor.execute(info);
        }
    }

    void onDeleted(long id) {
        infos.remove(id);
    }

    /** Downloads waiting for a network try again: each checks the network itself. */
    void onNetworkChanged() {
        Cursor cursor = context.getContentResolver().query(DownloadsContract.CONTENT_URI, new String[]{"_id"},
                "status IN (195, 196)", null, null);
        if (cursor == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(DownloadsContract.COLUMN_STATUS, DownloadsContract.STATUS_PENDING);
        while (cursor.moveToNext()) {
            context.getContentResolver().update(ContentUris.withAppendedId(DownloadsContract.CONTENT_URI, cursor.getLong(0)),
                    values, "status IN (195, 196)", null);
        }
        cursor.close();
    }
}
