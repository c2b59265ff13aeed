/*
 * Makes the detail activity's download button visible when its animation starts, so the animation
 * can be seen, and again when it ends. Repeat does nothing.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {
    ShowAnimationListener(LabelDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.downloadButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.downloadButton.setVisibility(View.VISIBLE);
    }

    final LabelDetailsActivity activity;
}
