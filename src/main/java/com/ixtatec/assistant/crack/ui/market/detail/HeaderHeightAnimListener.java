/*
 * Resizes the filter header on each animation frame to the animated integer height at full width.
 * This is how the header shrinks or grows between its full height and its selected-filters height.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class HeaderHeightAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final MarketDetailFragment fragment;

    HeaderHeightAnimListener(MarketDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int animationValue = (Integer) valueAnimator.getAnimatedValue();
        // New LinearLayout params are set on every frame. They match the fragment's vertical
        // LinearLayout that holds the header.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, animationValue);
        fragment.filterHeader.setLayoutParams(layoutParams);
    }
}
