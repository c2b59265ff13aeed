/*
 * Forwards a tap on a banner card's header to the plugin callback with the card id and header
 * action read via getters at tap time, with no tracking.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

class HorizontalScrollHeaderClick implements View.OnClickListener {
    final BannerWithGame games;

    HorizontalScrollHeaderClick(BannerWithGame bannerWithGame) {
        this.games = bannerWithGame;
    }

    @Override
    public void onClick(View view) {
        DownloadManagerHub.pluginCallback.onClick(this.games.getCardId(), this.games.getHeader().getAction());
    }
}
