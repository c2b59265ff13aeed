/*
 * Sets the notification activity's download button to GONE when the animation it listens to ends,
 * which removes the button from layout. Start and repeat do nothing.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.view.View;
import android.view.animation.Animation;

class NotificationHideAnimationListener implements Animation.AnimationListener {
    NotificationHideAnimationListener(LabelDetailsForNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.downloadButton.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    final LabelDetailsForNotificationActivity activity;
}
