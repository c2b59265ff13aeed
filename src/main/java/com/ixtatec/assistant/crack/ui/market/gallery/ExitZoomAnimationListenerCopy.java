/*
 * Runs the same exit steps as ExitZoomAnimationListener. After a view Animation ends, it scales
 * the image to 0 and fades it out around its centre. At the same time it fades the background
 * alpha to 0, each over 400 ms. Its background fade is followed by ExitZoomAnimatorListenerCopy,
 * which calls endAction. The class keeps the activity only to pass it on to that listener's base
 * class.
 */
package com.ixtatec.assistant.crack.ui.market.gallery;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class ExitZoomAnimationListenerCopy implements Animation.AnimationListener {
    final GalleryActivity activity;
    final ColorDrawable background;
    final Runnable endAction;
    final ImageView image;

    ExitZoomAnimationListenerCopy(GalleryActivity activity2, ImageView imageHolder, ColorDrawable backgroundToAnimate, Runnable endAction2) {
        activity = activity2;
        image = imageHolder;
        background = backgroundToAnimate;
        endAction = endAction2;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The pivot is set to the centre before scaling, so the image shrinks toward its middle.
        // For example, 1080 by 1920 gives pivot 540, 960.
        image.setPivotX((float) (image.getWidth() / 2));
        image.setPivotY((float) (image.getHeight() / 2));
        AnimatorSet set = new AnimatorSet();
        // Each animator has only a target value, so it starts from the view's current scale and
        // alpha.
        set.play(ObjectAnimator.ofFloat(image, View.SCALE_X, new float[]{0})).with(ObjectAnimator.ofFloat(image, View.SCALE_Y, new float[]{0})).with(ObjectAnimator.ofFloat(image, View.ALPHA, new float[]{0}));
        set.setDuration(400);
        set.setInterpolator(GalleryActivity.DECELERATE_INTERPOLATOR);
        set.start();

        // The single target 0 makes the fade start from the drawable's current alpha. Only this
        // animator gets the end listener.
        ObjectAnimator alphaAnim = ObjectAnimator.ofInt(background, "alpha", new int[]{0});
        alphaAnim.setDuration(400);
        alphaAnim.addListener(new ExitZoomAnimatorListenerCopy(this));
        alphaAnim.start();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
