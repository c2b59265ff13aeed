/*
 * Caches the seven views of one detailed game row. GameListRenderer fills them in once when it
 * inflates the layout, then reads them back from the view tag.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.widget.Button;
import android.widget.TextView;

class GameItemHolder {

    TextView titleView;
    TextView sizeView;
    Button actionButton;
    TextView authorView;
    TextView versionView;
    TextView updateTimeView;
    TextView downloadCountView;

    final GameListRenderer owner;

    GameItemHolder(GameListRenderer owner) {
        this.owner = owner;
    }
}
