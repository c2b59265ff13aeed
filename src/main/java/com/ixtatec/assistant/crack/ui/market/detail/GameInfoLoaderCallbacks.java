/*
 * Loads the download-task state for the activity's game through DownloadStatusLoader and stores it
 * on the activity. The download button is refreshed only when gameDetail is loaded and has a
 * non-empty source.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.ixtatec.assistant.crack.DownloadStatusLoader;
import com.ixtatec.assistant.crack.ui.market.download.DownloadTaskInfo;

class GameInfoLoaderCallbacks implements LoaderManager.LoaderCallbacks<DownloadTaskInfo> {
    GameInfoLoaderCallbacks(LabelDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFinished(Loader<DownloadTaskInfo> loader, DownloadTaskInfo task) {
        onGameInfoLoaded(loader, task);
    }

    @Override
    public void onLoaderReset(Loader<DownloadTaskInfo> loader) {
    }

    @Override
    public Loader<DownloadTaskInfo> onCreateLoader(int id, Bundle bundle) {
        return new DownloadStatusLoader(activity, activity.gameId);
    }

    public void onGameInfoLoaded(Loader<DownloadTaskInfo> loader, DownloadTaskInfo task) {
        // The task is stored before the checks, so it is kept even when the button update is
        // skipped.
        activity.downloadTask = task;
        if (activity.gameDetail == null) {
            return;
        }
        // A null or empty source also skips the update.
        if (TextUtils.isEmpty(activity.gameDetail.getSource())) {
            return;
        }
        activity.updateDownloadButton(task);
    }

    final LabelDetailsActivity activity;
}
