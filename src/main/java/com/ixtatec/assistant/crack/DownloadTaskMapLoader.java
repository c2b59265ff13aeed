package com.ixtatec.assistant.crack;

import android.content.Context;
import android.database.Cursor;

import com.ixtatec.assistant.crack.ui.market.download.ContentLoader;
import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;
import com.ixtatec.assistant.crack.ui.market.download.DownloadRepository;
import com.ixtatec.assistant.crack.ui.market.download.DownloadTaskInfo;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.lantevik.download.providers.downloads.DownloadQuery;

import java.util.List;

/**
 * Loads the state of every game download the app keeps (DownloadRepository) from the download
 * manager, as a DownloadTaskMap; it reloads when the downloads change.
 */
public class DownloadTaskMapLoader extends ContentLoader {

    public DownloadTaskMapLoader(Context context) {
        super(context);
    }

    @Override
    public Object loadInBackground() {
        DownloadTaskMap map = new DownloadTaskMap();
        List downloads = DownloadRepository.getInstance(getContext()).loadDownloads();
        if (downloads == null) {
            return map;
        }
        for (Object element : downloads) {
            GameDownloadInfo download = (GameDownloadInfo) element;
            DownloadQuery query = new DownloadQuery();
            query.setFilterById(download.getDownloadId());
            Cursor cursor = DownloadHelper.getDownloadManager().query(query);
            if (cursor == null) {
                continue;
            }
            if (cursor.moveToFirst()) {
                DownloadTaskInfo task = new DownloadTaskInfo();
                task.setGameId(download.getGameId());
                task.setDownloadId(download.getDownloadId());
                task.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                task.setTotalBytes(cursor.getLong(cursor.getColumnIndex("total_size")));
                task.setCurrentBytes(cursor.getLong(cursor.getColumnIndex("bytes_so_far")));
                map.add(task);
            }
            cursor.close();
        }
        return map;
    }
}
