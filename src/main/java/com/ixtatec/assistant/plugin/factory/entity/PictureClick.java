/*
 * Forwards a tap on a picture card to the plugin callback with the card's id and action, without
 * click tracking or null checks.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

class PictureClick implements View.OnClickListener {
    final Picture picture;

    PictureClick(Picture picture) {
        this.picture = picture;
    }

    @Override
    public void onClick(View view) {
        DownloadManagerHub.pluginCallback.onClick(this.picture.cardId, this.picture.action);
    }
}
