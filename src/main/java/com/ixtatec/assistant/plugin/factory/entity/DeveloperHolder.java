/*
 * View holder for a Developer card, keeping the card plus public icon, title, subtitle and summary
 * views that callers assign.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.widget.ImageView;
import android.widget.TextView;

public class DeveloperHolder extends CardViewHolder {
    final Developer developer;
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public TextView summary;

    public DeveloperHolder(Developer developer) {
        this.developer = developer;
    }
}
