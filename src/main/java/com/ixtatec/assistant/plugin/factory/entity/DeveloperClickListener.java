/*
 * Click handler for a Developer card: each click is recorded through ClickTracker, then the
 * developer's card id and action go to the shared plugin callback held by DownloadManagerHub.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.ClickTracker;

class DeveloperClickListener implements View.OnClickListener {
    final Developer developer;

    DeveloperClickListener(Developer developer) {
        this.developer = developer;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.track(v);
        DownloadManagerHub.pluginCallback.onClick(developer.cardId, developer.action);
    }
}
