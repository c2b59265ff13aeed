/*
 * Keeps a list of GameDownloadInfo entries, stored as a JSON array string in a private
 * SharedPreferences file. Every read parses the stored string again, so there is no in-memory
 * copy. removeFinishedDownloads prunes completed entries from storage, and findByGameId looks up a
 * single entry.
 */
package com.ixtatec.assistant.crack;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixtatec.assistant.plugin.GameDownloadInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 自己的下载管理类
 */
public class DownloadRepository {

    private SharedPreferences preferences;
    private static DownloadRepository instance;
    private Context context;

    public static DownloadRepository getInstance(Context context) {
        if(instance == null) {
            instance = new DownloadRepository(context);
        }

        return instance;
    }

    private DownloadRepository(Context context) {
        this.context = context;
        preferences = this.context.getApplicationContext().getSharedPreferences("sp_download_repository", Context.MODE_PRIVATE);
    }

    /**
     * 加载缓存的记录
     */
    private List loadSavedDownloads() {
        // Returns null, not an empty list, when nothing is stored or the stored string is empty.
        List gameDownloadInfoList = null;
        String jsonStr = preferences.getString("sp_download_repository_data", "");
        if(!TextUtils.isEmpty(jsonStr)) {
            gameDownloadInfoList = GameDownloadInfo.parseJSONArray(jsonStr);
        }

        return gameDownloadInfoList;
    }

    /**
     * 移除所有已下载完成的记录
     */
    public synchronized List removeFinishedDownloads() {
        List gameDownloadInfoList = loadSavedDownloads();
        if(gameDownloadInfoList == null) {
            gameDownloadInfoList = null;
        } else {
            boolean isChanged = false;
            // Entries are removed from a copy, so the loop over the original list does not throw
            // ConcurrentModificationException.
            List newDownloadInfoList = new ArrayList(gameDownloadInfoList);
            Iterator iterator = gameDownloadInfoList.iterator();
            while(iterator.hasNext()) {
                GameDownloadInfo downloadInfo = (GameDownloadInfo) iterator.next();
                // An entry counts as finished only when its progress is exactly 100.
                if(downloadInfo.getProgress() == 100) {
                    newDownloadInfoList.remove(downloadInfo);
                    isChanged = true;

                    // The returned list still contains finished entries, now with status 8. Only
                    // the stored copy drops them.
                    downloadInfo.setDownloadStatus(8);
                }
            }

            if(isChanged) {
                String newDownloadInfoStr = "";
                // When every entry was finished, an empty string is written, which
                // loadSavedDownloads treats as no data.
                if(newDownloadInfoList.size() > 0) {
                    newDownloadInfoStr = GameDownloadInfo.toJSONArrayStr(newDownloadInfoList);
                }

                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("sp_download_repository_data", newDownloadInfoStr);
                // commit writes synchronously, so the next read sees the pruned list.
                editor.commit();
            }
        }

        return gameDownloadInfoList;
    }

    /**
     * 根据游戏id查找游戏的下载记录
     */
    public GameDownloadInfo findByGameId(String gameId) {
        // Returns the first entry whose game id equals gameId. A stored entry with a null game id
        // throws NullPointerException here.
        List gameDownloadInfoList = loadSavedDownloads();
        if(gameDownloadInfoList != null) {
            Iterator iterator = gameDownloadInfoList.iterator();
            while(iterator.hasNext()) {
                GameDownloadInfo gameDownloadInfo = (GameDownloadInfo) iterator.next();
                if(gameDownloadInfo.getGameId().equals(gameId)) {
                    return gameDownloadInfo;
                }
            }
        }

        return null;
    }
}
