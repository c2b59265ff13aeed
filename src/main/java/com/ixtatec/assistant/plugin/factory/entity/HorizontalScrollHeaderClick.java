package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

class HorizontalScrollHeaderClick implements View.OnClickListener {
    final HorizontalScrollGames games;

    HorizontalScrollHeaderClick(HorizontalScrollGames paramHorizontalScrollGames) {
        this.games = paramHorizontalScrollGames;
    }

    @Override
    public void onClick(View paramView) {
        // Sends the header's action with the card id and records no click.
        DownloadManagerHub.pluginCallback.onClick(this.games.getCardId(), this.games.getHeader().getAction());
    }
}
