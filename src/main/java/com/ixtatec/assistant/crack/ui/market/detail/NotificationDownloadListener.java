/*
 * Reacts to download results in the notification detail activity. On start it resets the progress
 * bar, shows the queued status, tags the button, logs a TCAgent download event with the game name,
 * id and package, and shows a toast. On failure it shows a toast with the game name and the
 * reason.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.market.download.DownloadResultListener2;
import com.ixtatec.assistant.crack.widgets.ToastHelper;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class NotificationDownloadListener implements DownloadResultListener2 {
    NotificationDownloadListener(LabelDetailsForNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted(long downloadId) {
        activity.progressBar.setProgress(0);
        activity.downloadStatusView.setText(activity.getString(R.string.added_to_download_queue));
        activity.downloadButton.setTag(Integer.valueOf(6));
        //加入下载
        Map<String, String> statParams = new HashMap<String, String>();
        // gameDetail must already be set when a result arrives, because both callbacks read it.
        statParams.put("游戏名称", activity.gameDetail.getName());
        statParams.put("GameId", activity.gameDetail.getGameId());
        statParams.put("PkgName", activity.gameDetail.getPkgName());
        TCAgent.onEvent(activity, "详情页点击下载", "下载", statParams);
        ToastHelper.show("加入下载：" + activity.gameDetail.getName(), true);
    }

    @Override
    public void onFailed(String message) {
        ToastHelper.show("下载失败:" + activity.gameDetail.getName() + "\n原因:" + message, true);
    }

    final LabelDetailsForNotificationActivity activity;
}
