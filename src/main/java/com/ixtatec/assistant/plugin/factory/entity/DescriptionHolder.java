/*
 * View holder for a Description card, holding the card and a public TextView that callers assign.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.widget.TextView;

public class DescriptionHolder extends CardViewHolder {
    final Description description;

    public TextView text;

    public DescriptionHolder(Description description) {
        this.description = description;
    }
}
