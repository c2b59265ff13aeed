/*
 * Tap and long-press callbacks shared by all image preview pages.
 */
package com.ixtatec.assistant.crack.ui.market_new.detail.image;

import android.view.View;

public interface PhotoEventListener {
    void onPhotoLongPress(View view);
    void onClick(View view);
}
