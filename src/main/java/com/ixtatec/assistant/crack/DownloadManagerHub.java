/*
 * Holds process-wide static state for the download plugin: the host context and callback, a
 * snapshot of installed packages, and registries of download, state and state-change listeners.
 * init must run before any other method, because it creates the collections and registers six
 * broadcast receivers. release unregisters those receivers and clears several fields. Download
 * progress comes from the saved download list in DownloadRepository and the records from
 * DownloadRecordDao. It is turned into GameDownloadState objects and delivered to the
 * DownloadStatusListener lists stored per game id in downloadListeners.
 */
package com.ixtatec.assistant.crack;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixtatec.assistant.plugin.ActionClickListener;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.ixtatec.assistant.plugin.GameCard;
import com.ixtatec.assistant.plugin.factory.entity.GameDownloadState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DownloadManagerHub {

    public static Context context;
    public static Application application;
    public static ActionClickListener pluginCallback;
    public static List installedApps;
    /**
     * Maps a package name to its PackageInfo, for each installed application whose lookup
     * succeeded.
     */
    public static HashMap packageInfos;
    /**
     * Maps a game id to a List of DownloadStatusListener. Only game ids that have an entry here
     * receive notifications.
     */
    public static HashMap downloadListeners;
    /**
     * GameCard rows from the record provider. refreshRecords replaces this list as a whole.
     */
    public static List downloadRecords;
    public static List stateListeners;
    public static List stateChangeListeners;

    /**
     * The receivers are static final instances, because unregisterReceiver in release needs the
     * exact objects that init registered.
     */
    private static final BroadcastReceiver visibilityReceiver = new VisibilityChangedReceiver();
    private static final BroadcastReceiver executingReceiver = new ExecutingDownloadReceiver();
    private static final BroadcastReceiver deleteReceiver = new DeleteDownloadReceiver();
    private static final BroadcastReceiver forecastReceiver = new ForecastStateReceiver();
    private static final BroadcastReceiver retrievingAddressReceiver = new RetrievingAddressReceiver();
    private static final BroadcastReceiver retrieveFailedReceiver = new RetrieveAddressFailedReceiver();

    public static boolean init(Application application, Context context, ActionClickListener actionClickListener) {
        DownloadManagerHub.context = context;
        DownloadManagerHub.application = application;
        DownloadManagerHub.pluginCallback = actionClickListener;
        // Installed applications are read only here, so apps installed later are not seen until
        // init runs again.
        installedApps = application.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        packageInfos = new HashMap();
        for(ApplicationInfo applicationInfo : (List<ApplicationInfo>)installedApps) {
            try {
                PackageInfo packageInfo = application.getPackageManager().getPackageInfo(applicationInfo.packageName, PackageManager.GET_META_DATA);
                packageInfos.put(applicationInfo.packageName, packageInfo);
            } catch (Exception e) {
                continue;
            }
        }

        downloadListeners = new HashMap();
        // Each receiver is bound to one action string. release unregisters exactly these six, so
        // any receiver added here needs a matching unregister there.
        context.registerReceiver(executingReceiver, new IntentFilter("com.lantevik.download.intent.action.EXTCUTING_DOWNLOAD"));
        context.registerReceiver(deleteReceiver, new IntentFilter("com.lantevik.download.intent.action.DELETE_DOWNLOAD"));
        context.registerReceiver(forecastReceiver, new IntentFilter("com.lantevik.forecast.state.changed"));
        context.registerReceiver(retrievingAddressReceiver, new IntentFilter("retrieving_address"));
        context.registerReceiver(retrieveFailedReceiver, new IntentFilter("retrieve_address_failed"));
        context.registerReceiver(visibilityReceiver, new IntentFilter("com.lantevik.download.intent.action.VISIBILITY_CHANGED"));

        downloadRecords = new ArrayList();
        stateListeners = new ArrayList();
        stateChangeListeners = new ArrayList();

        onInitExtra();

        return true;
    }

    /**
     * After the first call, context is null, so a second call skips the unregister step instead of
     * unregistering receivers that are no longer registered.
     */
    public static void release() {
        if(context != null) {
            context.unregisterReceiver(executingReceiver);
            context.unregisterReceiver(deleteReceiver);
            context.unregisterReceiver(forecastReceiver);
            context.unregisterReceiver(retrievingAddressReceiver);
            context.unregisterReceiver(retrieveFailedReceiver);
            context.unregisterReceiver(visibilityReceiver);
        }
        context = null;
        pluginCallback = null;
        installedApps = null;
        packageInfos = null;
        downloadRecords = null;
        stateListeners = null;
    }

    private static void onInitExtra() {
    }

    /**
     * Iterates stateChangeListeners, which init creates. Calling this before init throws
     * NullPointerException.
     */
    static void notifyStateChange(int state, int version) {
        Iterator iterator = stateChangeListeners.iterator();
        while(iterator.hasNext()) {
            StateChangeListener stateChangeListener = (StateChangeListener)iterator.next();
            stateChangeListener.onStateChange(state, version);
        }
    }

    /**
     * Returns early unless the repository holds at least one saved download. Otherwise it appends
     * every stored record to that list with progress forced to 100 and notifies the listeners.
     * Finished repository entries are part of the list too, marked with status 8 by
     * removeFinishedDownloads.
     */
    public static void reloadDownloads() {
        List gameDownloads = DownloadRepository.getInstance(context).removeFinishedDownloads();
        if(gameDownloads == null || gameDownloads.size() < 1) return;

        refreshRecords();

        Iterator iterator = downloadRecords.iterator();
        while(iterator.hasNext()) {
            GameCard gameCard = (GameCard) iterator.next();
            GameDownloadInfo gameDownloadInfo = new GameDownloadInfo();
            gameDownloadInfo.setGameId(gameCard.getGameId());
            gameDownloadInfo.setDownloadStatus(gameCard.getStatus());
            // Records always report full progress, whatever their status is.
            gameDownloadInfo.setProgress(100);
            gameDownloadInfo.setFileName(gameCard.getFile());
            gameDownloadInfo.setDownloadId(gameCard.getDownloadId());

            gameDownloads.add(gameDownloadInfo);
        }

        notifyDownloadListeners(gameDownloads);
    }

    public static void addPendingDownload(String gameId) {
        // Saved downloads are pruned first. Finished entries are still in the returned list and
        // get notified together with the new placeholder.
        List gameDownloads = DownloadRepository.getInstance(context).removeFinishedDownloads();
        if(gameDownloads == null || gameDownloads.size() < 1) {
            gameDownloads = new ArrayList();
        }

        GameDownloadInfo gameDownloadInfo = new GameDownloadInfo();
        gameDownloadInfo.setGameId(gameId);
        // These -1 values mark a placeholder with no download yet. Listeners for gameId receive
        // status -1, progress -1, an empty file name and download id -1.
        gameDownloadInfo.setDownloadStatus(-1);
        gameDownloadInfo.setProgress(-1);
        gameDownloadInfo.setFileName("");
        gameDownloadInfo.setDownloadId(-1L);

        gameDownloads.add(gameDownloadInfo);

        notifyDownloadListeners(gameDownloads);
    }

    public static void notifyDownloadListeners(List gameDownloads) {
        Iterator iterator = gameDownloads.iterator();
        while(iterator.hasNext()) {
            GameDownloadInfo gameDownloadInfo = (GameDownloadInfo) iterator.next();
            String gameId = gameDownloadInfo.getGameId();
            int downloadStatus = gameDownloadInfo.getDownloadStatus();
            int progress = gameDownloadInfo.getProgress();
            String fileName = gameDownloadInfo.getFileName();
            // The long download id is narrowed to int for GameDownloadState. Ids above
            // Integer.MAX_VALUE wrap around.
            int downloadId = (int)gameDownloadInfo.getDownloadId();
            List listeners = (List) downloadListeners.get(gameId);
            if(listeners != null) {
                Iterator listenerIterator = listeners.iterator();
                while(listenerIterator.hasNext()) {
                    DownloadStatusListener listener = (DownloadStatusListener) listenerIterator.next();
                    // A new GameDownloadState is created for each listener, so no two listeners
                    // share the same instance.
                    listener.onDownloadStatusChanged(new GameDownloadState(gameId, downloadStatus, progress, fileName, downloadId));
                }
            }
        }
    }

    /**
     * Replaces the list reference, so an iterator over the old list keeps seeing the old records.
     */
    public static void refreshRecords() {
        downloadRecords = DownloadRecordDao.getInstance(context).queryRecords();
    }

    /**
     * Pushes each stored record to its listeners with progress 100. It uses the list from the last
     * refreshRecords call, not a fresh query.
     */
    public static void notifyRecordStatus() {
        Iterator iterator = downloadRecords.iterator();
        while(iterator.hasNext()) {
            GameCard gameCard = (GameCard) iterator.next();
            List listeners = (List) downloadListeners.get(gameCard.getGameId());
            if(listeners != null) {
                Iterator listenerIterator = listeners.iterator();
                while(listenerIterator.hasNext()) {
                    DownloadStatusListener listener = (DownloadStatusListener) listenerIterator.next();
                    listener.onDownloadStatusChanged(new GameDownloadState(gameCard.getGameId(), gameCard.getStatus(), 100, gameCard.getFile(), (int)gameCard.getDownloadId()));
                }
            }
        }
    }

    /**
     * Listeners receive no data and must read the current state themselves.
     */
    static void notifyStateListeners() {
        Iterator iterator = stateListeners.iterator();
        while(iterator.hasNext()) {
            StateListener listener = (StateListener) iterator.next();
            listener.onStateChanged();
        }
    }

    /**
     * Only swaps the callback. Unlike init, it leaves the receivers and collections untouched.
     */
    public static void setPluginCallback(ActionClickListener actionClickListener) {
        pluginCallback = actionClickListener;
    }
}
