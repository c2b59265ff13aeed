/*
 * Forwards a tag tap to the plugin callback, with the tags card's id and the action of the tag
 * item at this position.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;

class TagItemClickListener implements View.OnClickListener {
    final TagsAdapter adapter;
    final int position;

    TagItemClickListener(TagsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reads the item from the adapter's list when the tap happens, so the position must still
        // be valid in that list then.
        DownloadManagerHub.pluginCallback.onClick(this.adapter.tags.cardId, ((Tags.TagItem)this.adapter.items.get(this.position)).getAction());
    }
}
