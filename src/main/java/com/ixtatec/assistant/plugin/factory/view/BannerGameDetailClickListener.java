package com.ixtatec.assistant.plugin.factory.view;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

/**
 * Sends the game's action with the horizontal scroll's card id.
 */
class BannerGameDetailClickListener implements View.OnClickListener {

    final BannerGameItemView itemView;

    BannerGameDetailClickListener(BannerGameItemView view) {
        itemView = view;
    }

    @Override
    public void onClick(View view) {
        DownloadManagerHub.pluginCallback.onClick(itemView.bannerGameItem.banner.getCardId(),
                itemView.bannerGameItem.getAction());
    }
}
