package com.ixtatec.assistant.crack.ui.market.gallery;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener of the gallery's exit animations; the subclasses act on the end.
 */
class ActivityAnimatorListener extends AnimatorListenerAdapter {
    final GalleryActivity activity;

    ActivityAnimatorListener(GalleryActivity activity) {
        this.activity = activity;
    }
}
