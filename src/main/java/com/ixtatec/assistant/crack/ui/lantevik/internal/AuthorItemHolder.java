/*
 * Caches the four text views of one author row so that a recycled row is rebound without new
 * lookups.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.widget.TextView;

class AuthorItemHolder {

    TextView titleView;
    TextView sizeView;
    TextView authorView;
    TextView actionView;

    final AuthorItemRenderer owner;

    AuthorItemHolder(AuthorItemRenderer owner) {
        this.owner = owner;
    }
}
