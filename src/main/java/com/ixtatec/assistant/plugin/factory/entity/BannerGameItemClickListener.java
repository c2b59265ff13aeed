package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

/**
 * A tap on one game of a horizontal scroll sends that game's action with the card id.
 */
class BannerGameItemClickListener implements View.OnClickListener {
    final BannerWithGame games;
    final BannerWithGame.BannerGameItem item;

    BannerGameItemClickListener(BannerWithGame games, BannerWithGame.BannerGameItem item) {
        this.games = games;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DownloadManagerHub.pluginCallback.onClick(this.games.getCardId(), this.item.getAction());
    }
}
