/*
 * Loads the current state of one game's download on a background thread. The download id comes
 * from the saved download entry when there is one, otherwise from the local game record. That id
 * is used to query the download manager, and the first matching row becomes a DownloadTaskInfo.
 * The result is null when neither record exists or the query finds no row.
 */
package com.ixtatec.assistant.crack;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.util.SparseArray;

import com.lantevik.download.providers.downloads.DownloadQuery;
import com.ixtatec.assistant.crack.provider.LocalGameDao;
import com.ixtatec.assistant.crack.ui.market.download.ContentLoader;
import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;
import com.ixtatec.assistant.crack.ui.market.download.DownloadRepository;
import com.ixtatec.assistant.crack.ui.market.download.DownloadTaskInfo;
import com.ixtatec.assistant.plugin.GameCard;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.lantevik.download.providers.downloads.DownloadsContract;

public class DownloadStatusLoader extends ContentLoader {

    private String gameId;
    private static SparseArray statusMap;
    static {
        statusMap = new SparseArray();
        statusMap.put(DownloadsContract.STATUS_RUNNING, Integer.valueOf(2));// 开始下载
        statusMap.put(DownloadsContract.STATUS_PAUSED_BY_APP, Integer.valueOf(4));// 下载暂停
        statusMap.put(DownloadsContract.STATUS_SUCCESS, Integer.valueOf(8));// 下载完成
    }

    public DownloadStatusLoader(Context context, String gameId) {
        super(context);
        this.gameId = gameId;
    }

    public DownloadTaskInfo registerObserver() {
        Cursor cursor = null;
        DownloadTaskInfo downloadTaskInfo = null;
        GameDownloadInfo gameDownloadInfo = DownloadRepository.getInstance(getContext()).findByGameId(gameId);
        GameCard gameCard = LocalGameDao.getInstance(getContext()).getByGameId(gameId);
        // Returns null when neither source knows the game.
        if(gameDownloadInfo == null && gameCard == null) return downloadTaskInfo;
        long downloadId;
        // When both records exist, the saved download entry's id is used and the local game record
        // is ignored.
        if(gameDownloadInfo != null) {
            downloadId = gameDownloadInfo.getDownloadId();
        } else {
            downloadId = gameCard.getDownloadId();
        }
        DownloadQuery query = new DownloadQuery();
        query.setFilterById(downloadId);

        try {
            cursor = DownloadHelper.getDownloadManager().query(query);
            // On a fresh cursor, moveToNext moves to the first row, and only that row is read.
            if (cursor != null && cursor.moveToNext()) {
                downloadTaskInfo = new DownloadTaskInfo();
                downloadTaskInfo.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                downloadTaskInfo.setTotalBytes(cursor.getLong(cursor.getColumnIndex("total_size")));
                downloadTaskInfo.setCurrentBytes(cursor.getLong(cursor.getColumnIndex("bytes_so_far")));
                downloadTaskInfo.setDownloadId(downloadId);
                // Stores the percentage done in the download type field, truncated toward zero:
                // 512 of 2048 bytes gives 25. With a total of 0, the division gives NaN or
                // infinity, and the int cast turns that into 0 or Integer.MAX_VALUE.
                downloadTaskInfo.setDownloadType((int) (100d * ((double) downloadTaskInfo.getCurrentBytes() / downloadTaskInfo.getTotalBytes())));
                // Throws IllegalArgumentException if the column is absent, and the SQLException
                // handler below does not catch it.
                final String uriString = cursor.getString(cursor.getColumnIndexOrThrow("local_uri"));
                int downType = downloadTaskInfo.getStatus();
                // Only a completed download gets a name, set to the file path of its local URI.
                if (downType == 8) { // Completed
                    downloadTaskInfo.setName(Uri.parse(uriString).getPath());
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path.
            if (cursor != null) {
                cursor.close();
            }
        }

        return downloadTaskInfo;
    }

    /*
     * This is where the bulk of our work is done. This function is called in a background thread and
     * should generate a new set of data to be published by the loader.
     */
    @Override
    public Object loadInBackground() {
        return registerObserver();
    }
}
