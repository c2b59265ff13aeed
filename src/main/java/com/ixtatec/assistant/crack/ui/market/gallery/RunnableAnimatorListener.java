/*
 * Animator listener that runs an optional Runnable when the animation ends. The activity goes to
 * its ActivityAnimatorListener base class.
 */
package com.ixtatec.assistant.crack.ui.market.gallery;

import android.animation.Animator;

class RunnableAnimatorListener extends ActivityAnimatorListener {
    final GalleryActivity activity;
    final Runnable endAction;

    RunnableAnimatorListener(GalleryActivity activity2, Runnable action) {
        super(activity2);
        activity = activity2;
        endAction = action;
    }

    public void onAnimationEnd(Animator animation) {
        // A null action is allowed and then nothing runs when the animation ends.
        if (endAction != null) {
            endAction.run();
        }
    }
}
