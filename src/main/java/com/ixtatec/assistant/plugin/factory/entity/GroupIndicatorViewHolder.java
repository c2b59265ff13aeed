package com.ixtatec.assistant.plugin.factory.entity;

import android.widget.TextView;

/**
 * Title and subtitle of a group indicator card.
 */
public class GroupIndicatorViewHolder extends CardViewHolder {
    public TextView title;
    public TextView subtitle;

    public GroupIndicatorViewHolder() {
        super();
    }
}
