/*
 * Disables the activity's wantButton while an animation runs and re-enables it when the animation
 * ends, so the button cannot be pressed mid-animation; repeats change nothing.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.view.animation.Animation;

class ButtonToggleAnimationListener implements Animation.AnimationListener {

    final ForecastDetailsActivity activity;

    ButtonToggleAnimationListener(ForecastDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.wantButton.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.wantButton.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
