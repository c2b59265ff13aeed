/*
 * Drives the fragment's toggle button background from an integer animator, using each animated
 * value as the alpha of a fixed light grey.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.animation.ValueAnimator;
import android.graphics.Color;

class BackgroundAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final MarketDetailFragment fragment;

    BackgroundAlphaListener(MarketDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animator) {
        // The value comes from ValueAnimator.ofInt in animateFilters and runs between 0 and 0xFF,
        // so 0 is fully transparent and 0xFF is solid grey.
        fragment.toggleButton.setBackgroundColor(
                Color.argb((Integer) animator.getAnimatedValue(), 0xEE, 0xEE, 0xEE));
    }
}
