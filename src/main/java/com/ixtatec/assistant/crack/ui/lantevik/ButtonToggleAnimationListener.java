/*
 * Disables both the like and dislike buttons while the vote feedback animation runs and enables
 * them again when it ends, so no second vote tap arrives mid-animation; repeats change nothing.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.view.animation.Animation;

class ButtonToggleAnimationListener implements Animation.AnimationListener {
    final ResourceDetailFragment fragment;

    ButtonToggleAnimationListener(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.likeButton.setEnabled(false);
        fragment.dislikeButton.setEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.likeButton.setEnabled(true);
        fragment.dislikeButton.setEnabled(true);
    }
}
