/*
 * Passes a topic tap to the plugin callback with the topic's card id and action, after disabling
 * the given view for one second.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

class TopicClickListener implements View.OnClickListener {
    final TopicGame topic;
    final View view;

    TopicClickListener(TopicGame topic, View view) {
        this.topic = topic;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // blocks repeated clicks for one second
        this.view.setEnabled(false);
        // TopicEnableRunnable enables the view again 1000 ms later through the view's message
        // queue.
        this.view.postDelayed(new TopicEnableRunnable(this), 1000L);
        DownloadManagerHub.pluginCallback.onClick(this.topic.cardId, this.topic.action);
    }
}
