/*
 * Keeps a list of game downloads as one JSON array string in private shared preferences and keeps
 * it in step with the download engine. Each method loads and parses the whole stored list, changes
 * that copy, then serializes it and writes it back, so no parsed list is cached between calls.
 * syncDownloadStatus is the bridge to DownloadCore: it matches engine entries to stored entries by
 * download id and maps engine status codes onto the stored status values 2, 4, 8 and 16. When a
 * download completes or fails it opens pages, records the game locally and sends a broadcast.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lantevik.download.providers.downloads.DownloadCore;
import com.lantevik.download.providers.downloads.DownloadInfo;
import com.lantevik.download.providers.downloads.DownloadsContract;
import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.provider.LocalGameDao;
import com.ixtatec.assistant.crack.service.PageRouter;
import com.ixtatec.assistant.crack.ui.market.local.LocalGameManager;
import com.ixtatec.assistant.crack.util.TalkingDataUtils;
import com.ixtatec.assistant.plugin.GameCard;
import com.ixtatec.assistant.plugin.GameDownloadInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class DownloadRepository
{
    private SharedPreferences preferences;

    /**
     * Lazily created singleton; it is not guarded against two threads creating it at once.
     */
    private static DownloadRepository instance;

    /**
     * Replaced on every getInstance call, so syncDownloadStatus and startDownload use whichever
     * context was passed most recently.
     */
    private static Context context;

    public static DownloadRepository getInstance(Context mContext)
    {
        // The context is stored before the null check because the constructor reads this static
        // field to open the preferences.
        context = mContext;
        if(instance == null) {
            instance = new DownloadRepository();
        }
        return instance;
    }

    private DownloadRepository()
    {
        // The preferences come from the application context, so they stay valid after the first
        // caller's context goes away.
        preferences = context.getApplicationContext().getSharedPreferences("sp_download_repository", Context.MODE_PRIVATE);
    }

    /**
     * Returns null, not an empty list, when nothing has been stored yet or the stored string is
     * empty; callers check for null.
     */
    public List  loadDownloads()
    {
        String jsonStr = preferences.getString("sp_download_repository_data", "");
        if(TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        return GameDownloadInfo.parseJSONArray(jsonStr);
    }

    /**
     * Adds the entry, or replaces the stored entry that has the same game id; stored game ids must
     * be non-null because equals is called on them.
     */
    public void saveDownload(GameDownloadInfo downloadInfo)
    {
        List infoList = loadDownloads();
        if(infoList == null || infoList.size() < 1) {
            infoList = new ArrayList();
        }
        for(Object obj : infoList) {
            GameDownloadInfo info = (GameDownloadInfo)obj;
            if(info.getGameId().equals(downloadInfo.getGameId())) {
                // Hands off to updateDownload, which loads and writes the list itself, so this
                // method returns without writing.
                updateDownload(downloadInfo);
                return;
            }
        }
        infoList.add(downloadInfo);

        String jsonStr = GameDownloadInfo.toJSONArrayStr(infoList);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sp_download_repository_data", jsonStr);
        // commit writes synchronously, so a load made right after this call sees the new entry.
        editor.commit();
    }

    /**
     * Synchronized so overlapping syncs cannot interleave their load-and-write of the list; the
     * other writers are not synchronized.
     */
    public synchronized void syncDownloadStatus()
    {
        if(DownloadCore.instance == null || DownloadCore.instance.downloadInfos == null) {
            return;
        }
        // Every engine entry is checked against every stored entry, so the cost is the product of
        // the two list sizes.
        Collection<DownloadInfo> downloadInfos = DownloadCore.instance.downloadInfos;
        List downloadList = loadDownloads();
        if(downloadList == null) {
            return;
        }
        for(DownloadInfo info : downloadInfos) {
            int progress = DownloadCore.getProgress(info);
            for(Object obj : downloadList) {
                GameDownloadInfo downloadInfo = (GameDownloadInfo)obj;
                // Entries are matched by download id, not game id, because that is the only key
                // the engine's DownloadInfo has.
                if(downloadInfo.getDownloadId() == info.downloadId) {
                    // The finish is recorded once, with the file name of the download.
                    downloadInfo.setFileName(info.fileName);
                    // Stored status 8 marks a finish already handled. For example, a stored status
                    // of 2 with progress 100 runs the steps below, and status 8 is set once the
                    // engine reports STATUS_SUCCESS.
                    if(progress == 100 && downloadInfo.getDownloadStatus() != 8) {
                        GameCard gameCard = new GameCard();
                        gameCard.setCardId(-1);
                        gameCard.setDownloadId(info.downloadId);
                        gameCard.setGameId(downloadInfo.getGameId());
                        gameCard.setStatus(8);
                        gameCard.setFile(downloadInfo.getFileName());
                        gameCard.setIcon(downloadInfo.getIconUrl());
                        gameCard.setPkgName(downloadInfo.getPkgName());
                        gameCard.setGameName(downloadInfo.getGameName());
                        // The local game card uses -1 as its card id and 8 as its status.
                        LocalGameDao.getInstance(context).add(gameCard);
                        PageRouter.open(context, 104, downloadInfo.getGameId(), downloadInfo.getPkgName());
                        Intent intent = new Intent("downloadjsinterface.download.finished");
                        intent.putExtra("extra_gameid", downloadInfo.getGameId());
                        intent.putExtra("extra_pkgname", downloadInfo.getPkgName());
                        IPlayApplication.getApplication().sendBroadcast(intent);
                        LocalGameManager.getInstance().addFile(downloadInfo.getFileName());
                    }
                    downloadInfo.setProgress(progress);
                    // Engine codes 400 to 599, and 198, count as failure. Example: engine status
                    // 404 with stored status 2 opens page 102 and logs the failure, then stores
                    // 16; the next sync sees 16 and skips both.
                    if((info.status >= 400 && info.status < 600) || info.status == 198) {
                        // The failure is reported once, when it is first seen.
                        if(downloadInfo.getDownloadStatus() != 16) {
                            PageRouter.open(context, 102, downloadInfo.getGameId(), downloadInfo.getPkgName());
                            TalkingDataUtils.logForGameFlow(2,  TalkingDataUtils.getTDDataMap(downloadInfo.getGameName(), downloadInfo.getGameId(), downloadInfo.getPkgName()));
                        }
                        downloadInfo.setDownloadStatus(16);
                    } else if(info.status == DownloadsContract.STATUS_RUNNING) {
                        downloadInfo.setDownloadStatus(2);
                    } else if(info.status == DownloadsContract.STATUS_PAUSED_BY_APP) {
                        downloadInfo.setDownloadStatus(4);
                    } else if(info.status == DownloadsContract.STATUS_SUCCESS) {
                        downloadInfo.setDownloadStatus(8);
                    }
                }
            }
        }
        String jsonStr = GameDownloadInfo.toJSONArrayStr(downloadList);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sp_download_repository_data", jsonStr);
        // apply writes in the background, unlike the commit calls in the other methods.
        editor.apply();
    }

    /**
     * Expects a stored entry for gameId, since the result of findByGameId is used without a null
     * check.
     */
    public void cancelDownload(String gameId)
    {
        GameDownloadInfo downloadInfo = findByGameId(gameId);
        DownloadHelper.restartDownload(downloadInfo.getDownloadId());
    }

    public void startDownload(GameDownloadInfo info)
    {
        info.setFromType(1);
        // The callback gets this repository and the same info object, which has just been marked
        // with from-type 1.
        DownloadDispatcher.startDownload(context, info, new RepositoryDownloadCallback(this, info));
    }

    /**
     * Returns the first stored entry whose download id matches, or null when none matches or
     * nothing is stored.
     */
    public String findGameIdByDownloadId(long downloadId)
    {
        List downloadList = loadDownloads();
        if(downloadList != null) {
            Iterator iter = downloadList.iterator();
            while(iter.hasNext()) {
                GameDownloadInfo obj = (GameDownloadInfo)iter.next();
                if(obj.getDownloadId() == downloadId) {
                    return obj.getGameId();
                }
            }
        }
        return null;
    }

    public GameDownloadInfo findByGameId(String gameId)
    {
        List downloadList = loadDownloads();
        if(downloadList != null) {
            Iterator iter = downloadList.iterator();
            while(iter.hasNext()) {
                GameDownloadInfo obj = (GameDownloadInfo)iter.next();
                if(obj.getGameId().equals(gameId)) {
                    return obj;
                }
            }
        }
        return null;
    }

    /**
     * The loop does not stop at a match, so with duplicate game ids only the last match is
     * removed.
     */
    public void removeByGameId(String gameId)
    {
        List list = loadDownloads();
        if(list == null) {
            return;
        }
        GameDownloadInfo remove = null;
        for(Object obj : list) {
            GameDownloadInfo gameDownloadInfo = (GameDownloadInfo)obj;
            if(gameDownloadInfo.getGameId().equals(gameId)) {
                remove = gameDownloadInfo;
            }
        }
        if(remove != null) {
            list.remove(remove);
        }
        // The list is written back even when nothing matched, which leaves the stored data
        // unchanged.
        String jsonStr = GameDownloadInfo.toJSONArrayStr(list);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sp_download_repository_data", jsonStr);
        editor.commit();
    }

    /**
     * Works like removeByGameId but keyed on download id; only the last match is removed.
     */
    public void removeByDownloadId(long downloadId)
    {
        List lists = loadDownloads();
        if(lists == null) {
            return;
        }
        GameDownloadInfo remove = null;
        for(Object obj : lists) {
            GameDownloadInfo info = (GameDownloadInfo)obj;
            if(info.getDownloadId() == downloadId) {
                remove = info;
            }
        }
        if(remove != null) {
            lists.remove(remove);
        }
        String jsonStr = GameDownloadInfo.toJSONArrayStr(lists);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sp_download_repository_data", jsonStr);
        editor.commit();
    }

    /**
     * With no match nothing is added, so new entries have to go through saveDownload.
     */
    public void updateDownload(GameDownloadInfo downloadInfo)
    {
        List downloadList = loadDownloads();
        if(downloadList == null) {
            return;
        }
        GameDownloadInfo old = null;
        for(Object obj : downloadList) {
            GameDownloadInfo info = (GameDownloadInfo)obj;
            if(info.getGameId().equals(downloadInfo.getGameId())) {
                old = info;
            }
        }
        if(old != null) {
            downloadList.remove(old);
            // The replacement is appended, so an updated entry moves to the end of the stored
            // order.
            downloadList.add(downloadInfo);
        }
        String jsonStr = GameDownloadInfo.toJSONArrayStr(downloadList);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sp_download_repository_data", jsonStr);
        editor.commit();
    }
}
