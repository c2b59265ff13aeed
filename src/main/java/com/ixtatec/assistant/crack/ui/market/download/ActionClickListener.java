/*
 * Reacts to a tap on a download row's action button according to the converted status captured
 * when the row was bound: 4 (shown as paused) resumes, 1 and 2 pause, 1006 restarts, 8 (complete)
 * installs the file, and 16 (failed) starts the game's download again. For a retry it leaves the
 * game id and the old download id on the adapter, where DownloadCursorAdapter.refresh can later
 * remove the replaced record.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.GameDownloadInfo;

/**
 * A new instance is built by every bindView call, so the fields hold that row's values as they
 * were at bind time.
 */
class ActionClickListener implements View.OnClickListener {
    final DownloadCursorAdapter adapter;
    final int status;
    final long downloadId;
    final String path;
    final Context context;
    final String uri;
    final int type;
    final String apkId;
    final String title;

    ActionClickListener(DownloadCursorAdapter adapter, int status, long downloadId,
                        String path, Context context, String uri, int type,
                        String apkId, String title) {
        this.adapter = adapter;
        this.status = status;
        this.downloadId = downloadId;
        this.path = path;
        this.context = context;
        this.uri = uri;
        this.type = type;
        this.apkId = apkId;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        switch (status) {
            case 4:
                DownloadHelper.resumeDownload(downloadId);
                break;
            case 1:
            case 2:
                DownloadHelper.pauseDownload(downloadId);
                break;
            case 16:
                adapter.gameDownloadManager = DownloadRepository.getInstance(adapter.fragment.getActivity());
                adapter.pendingGameId = adapter.gameDownloadManager.findGameIdByDownloadId(downloadId);
                // The game id is looked up from the old download id; if no record matches, nothing
                // is started and pendingDownloadId keeps its earlier value.
                GameDownloadInfo downloadInfo = adapter.gameDownloadManager.findByGameId(adapter.pendingGameId);
                if (downloadInfo != null) {
                    downloadInfo.setDownloadType(2);
                    adapter.pendingDownloadId = downloadId;
                    adapter.gameDownloadManager.startDownload(downloadInfo);
                }
                break;
            case 8: {
                // The list is disabled once an install starts and enabled again in the fragment's
                // onResume and onPause, which blocks a second install from this button in between.
                if (adapter.fragment.listContainer.getListView().isEnabled()) {
                    if (!TextUtils.isEmpty(path) && adapter.fragment.installApk(path)) {
                        adapter.fragment.listContainer.getListView().setEnabled(false);
                    } else {
                        // An empty path or a file that no longer exists shows a toast and then
                        // opens the row's popup menu with delete and complaint items.
                        Toast.makeText(context, R.string.install_file_missing, Toast.LENGTH_SHORT).show();
                        adapter.fragment.showItemMenu(v, downloadId, uri, type, apkId, title);
                    }
                }
            }
            break;
            case 1006:
                DownloadHelper.restartDownload(downloadId);
                break;
        }
    }
}
