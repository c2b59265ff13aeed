/*
 * Forwards a tap to the plugin callback with the related-info card's id and action, doing nothing
 * when that action is null; no click tracking happens here.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

class GameRelativeClick implements View.OnClickListener {
    final GameRelativeInfo info;

    GameRelativeClick(GameRelativeInfo gameRelativeInfo) {
        this.info = gameRelativeInfo;
    }

    @Override
    public void onClick(View view) {
        if (this.info.action != null) {
            DownloadManagerHub.pluginCallback.onClick(this.info.cardId, this.info.action);
        }
    }
}
