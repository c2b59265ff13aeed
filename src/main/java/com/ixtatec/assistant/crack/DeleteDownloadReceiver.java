package com.ixtatec.assistant.crack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtatec.assistant.plugin.GameDownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A download was deleted: the hub reads its local game records again (the deleted one is gone from
 * them), and the cards of that game go back to their download button.
 */
public class DeleteDownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String gameId = intent.getStringExtra("game_id");
        if (gameId == null) {
            return;
        }
        DownloadManagerHub.refreshRecords();
        GameDownloadInfo info = new GameDownloadInfo();
        info.setGameId(gameId);
        info.setDownloadStatus(-1);
        info.setProgress(-1);
        info.setFileName("");
        info.setDownloadId(-1L);
        List list = new ArrayList();
        list.add(info);
        DownloadManagerHub.notifyDownloadListeners(list);
    }
}
