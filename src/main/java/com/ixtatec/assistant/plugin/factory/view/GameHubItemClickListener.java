package com.ixtatec.assistant.plugin.factory.view;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

/**
 * Sends the hub game's action (the item knows no card id, so 0 as for other sub-entries).
 */
class GameHubItemClickListener implements View.OnClickListener {

    final GameHubItemView itemView;

    GameHubItemClickListener(GameHubItemView view) {
        itemView = view;
    }

    @Override
    public void onClick(View view) {
        DownloadManagerHub.pluginCallback.onClick(0, itemView.gameHubItem.getAction());
    }
}
