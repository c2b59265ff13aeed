package com.ixtatec.assistant.plugin.factory.view;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.plugin.factory.entity.BannerWithGame;

/**
 * Sends the game's action with the horizontal scroll's card id.
 */
class HorizontalGameDetailClickListener implements View.OnClickListener {

    final HorizontalGameItemView itemView;
    final BannerWithGame.BannerGameItem item;

    HorizontalGameDetailClickListener(HorizontalGameItemView view, BannerWithGame.BannerGameItem item) {
        itemView = view;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        DownloadManagerHub.pluginCallback.onClick(item.banner.getCardId(), item.getAction());
    }
}
