package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

/**
 * The "new" badges of the navigator's five entries.
 */
public class NavigatorViewHolder extends CardViewHolder {
    public View badge1;
    public View badge2;
    public View badge3;
    public View badge4;
    public View badge5;
    final Navigator navigator;

    public NavigatorViewHolder(Navigator navigator) {
        this.navigator = navigator;
    }
}
