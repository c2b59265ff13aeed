/*
 * Runs the parent ExitZoomAnimationListener's endAction when the background fade ends.
 */
package com.ixtatec.assistant.crack.ui.market.gallery;

import android.animation.Animator;

class ExitZoomAnimatorListener extends ActivityAnimatorListener {
    final ExitZoomAnimationListener parent;

    ExitZoomAnimatorListener(ExitZoomAnimationListener listener) {
        super(listener.activity);
        parent = listener;
    }

    public void onAnimationEnd(Animator animation) {
        // A null endAction is allowed, and then the fade ending does nothing more here.
        if (parent.endAction != null) {
            parent.endAction.run();
        }
    }
}
