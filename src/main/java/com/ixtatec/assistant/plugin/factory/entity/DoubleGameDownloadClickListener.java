/*
 * Click handler bound to one download state of a DoubleGame card: each click is recorded through
 * ClickTracker, then the stored GameDownloadState is passed to
 * DownloadEvents.reportDownloadStatus.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadEvents;
import com.ixtatec.assistant.crack.ClickTracker;

class DoubleGameDownloadClickListener implements View.OnClickListener {

    final DoubleGame game;
    final GameDownloadState downloadingInfo;


    DoubleGameDownloadClickListener(DoubleGame game, GameDownloadState downloadingInfo) {
        this.game = game;
        this.downloadingInfo = downloadingInfo;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.track(v);
        DownloadEvents.reportDownloadStatus(downloadingInfo);
    }
}
