/*
 * Feeds the download state of the game shown by LabelDetailsForNotificationActivity back into that
 * activity. onCreateLoader builds a DownloadStatusLoader for the activity's gameId, and each
 * finished load goes through bindDetail; a reset does nothing, so the last stored task stays in
 * place.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.ixtatec.assistant.crack.DownloadStatusLoader;
import com.ixtatec.assistant.crack.ui.market.download.DownloadTaskInfo;

class DetailLoaderCallbacks implements LoaderManager.LoaderCallbacks<DownloadTaskInfo> {

    final LabelDetailsForNotificationActivity activity;

    DetailLoaderCallbacks(LabelDetailsForNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFinished(Loader<DownloadTaskInfo> loader, DownloadTaskInfo data) {
        bindDetail(loader, data);

    }

    @Override
    public void onLoaderReset(Loader<DownloadTaskInfo> loader) {

    }

    @Override
    public Loader<DownloadTaskInfo> onCreateLoader(int id, Bundle args) {
        return new DownloadStatusLoader(activity, activity.gameId);
    }

    /**
     * The task is stored even before the detail has loaded, so it is ready later; the button is
     * refreshed only once gameDetail exists and has a non-empty source.
     */
    public void bindDetail(Loader<DownloadTaskInfo> loader, DownloadTaskInfo data) {
        activity.downloadTask = data;
        if (activity.gameDetail != null && !TextUtils.isEmpty(activity.gameDetail.getSource())) {
            activity.updateDownloadButton(data);
        }
    }
}
