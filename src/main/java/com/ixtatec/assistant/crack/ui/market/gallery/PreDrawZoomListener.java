/*
 * Plays the opening zoom from the thumbnail's bounds to the image's full-screen place on the first
 * pre-draw of the image view. At that moment the view has been laid out, so its on-screen rect is
 * known. It computes the start rect and scale into the shared GalleryBitmapTarget. The scale stays
 * in that holder, and ImageClickListener passes it to the exit animation later. The background
 * ColorDrawable fades in alongside the zoom.
 */
package com.ixtatec.assistant.crack.ui.market.gallery;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class PreDrawZoomListener implements ViewTreeObserver.OnPreDrawListener {
    final int screenWidth;
    final GalleryBitmapTarget transitionHolder;

    PreDrawZoomListener(GalleryBitmapTarget holder, int width) {
        transitionHolder = holder;
        screenWidth = width;
    }

    public boolean onPreDraw() {
        // The listener removes itself first, so this work runs once and later frames draw without
        // redoing it.
        transitionHolder.imageView.getViewTreeObserver().removeOnPreDrawListener(this);

        //开启动画，从缩略图 放大到全屏
        Rect startRect = new Rect();
        Point globalOffset = new Point(0, 0);

        // startRect is the view's visible area in screen coordinates, and globalOffset is the
        // view's top-left corner on screen.
        transitionHolder.imageView.getGlobalVisibleRect(startRect, globalOffset);

        // Pages away from the current one report x offsets of a screen width or more. The modulo
        // folds them back; with width 1080, 2160 becomes 0 and -2500 becomes -340, since Java
        // keeps the sign.
        if (globalOffset.x > -screenWidth && globalOffset.x < screenWidth)
            ;
        else {
            globalOffset.x = (globalOffset.x % screenWidth);
        }

        Rect positionBounds = transitionHolder.position.getBounds();

        // Both rects are shifted into the view's own coordinates, so they can be used directly as
        // its X and Y values.
        positionBounds.offset(-globalOffset.x, -globalOffset.y);
        startRect.offset(-globalOffset.x, -globalOffset.y);

        // The two aspect ratios decide which side of the thumbnail is matched exactly and which is
        // padded.
        float startAspect = (float) startRect.width() / startRect.height();
        float thumbAspect = (float) positionBounds.width() / positionBounds.height();

        // Example: a 1080x1920 start rect (0.56) against a 200x200 thumbnail (1.0) takes the else
        // branch. Scale is 200/1080 ≈ 0.185 and the offset is (1920·0.185 − 200)/2 ≈ 78. The
        // bounds become about 200x355, which matches the start aspect.
        if (startAspect > thumbAspect) {
            //按高度计算缩放比例，左右两侧对称扩展
            transitionHolder.scale = (float) positionBounds.height() / startRect.height();
            float startOffset = (startRect.width() * transitionHolder.scale - positionBounds.width()) / 2;

            positionBounds.left = (int) (positionBounds.left - startOffset);
            positionBounds.right = (int) (positionBounds.right + startOffset);
        } else {
            //按宽度计算缩放比例，上下两侧对称扩展
            transitionHolder.scale = (float) positionBounds.width() / startRect.width();
            float startOffset = (startRect.height() * transitionHolder.scale - positionBounds.height()) / 2;

            positionBounds.top = (int) (positionBounds.top - startOffset);
            positionBounds.bottom = (int) (positionBounds.bottom + startOffset);
        }

        // A top-left pivot lets scaling from `scale` to 1 line up with animating X and Y from
        // positionBounds to startRect.
        transitionHolder.imageView.setPivotX(0);
        transitionHolder.imageView.setPivotY(0);

        // Nothing animates unless exiting is set, but the frame still draws.
        if (transitionHolder.exiting) {
            // When width is at least height, the pivot is centred instead. This set also rotates
            // the view from 0 to 90 degrees and animates scaleX and scaleY from 0 to 1.7, both in
            // the same 400 ms set.
            if (transitionHolder.width >= transitionHolder.height) {
                AnimatorSet locationAnim = new AnimatorSet();
                transitionHolder.imageView.setPivotX(transitionHolder.imageView.getWidth() / 2);
                transitionHolder.imageView.setPivotY(transitionHolder.imageView.getHeight() / 2);
                locationAnim.play(ObjectAnimator.ofFloat(transitionHolder.imageView, View.X, positionBounds.left, startRect.left)).with(ObjectAnimator.ofFloat(transitionHolder.imageView, View.Y, positionBounds.top, startRect.top)).with(ObjectAnimator.ofFloat(transitionHolder.imageView, View.SCALE_X, transitionHolder.scale, 1f)).with(ObjectAnimator.ofFloat(transitionHolder.imageView, View.SCALE_Y, transitionHolder.scale, 1f)).with(ObjectAnimator.ofFloat(transitionHolder.imageView, "rotation", 0, 90)).with(ObjectAnimator.ofFloat(transitionHolder.imageView, "scaleX", 0, 1.7f)).with(ObjectAnimator.ofFloat(transitionHolder.imageView, "scaleY", 0, 1.7f));
                locationAnim.setDuration(400);
                locationAnim.setInterpolator(GalleryActivity.DECELERATE_INTERPOLATOR);
                locationAnim.start();

                // Fades the background in from transparent to fully opaque, in step with the 400
                // ms zoom.
                ObjectAnimator alphaAnim = ObjectAnimator.ofInt(
                        transitionHolder.background, "alpha", 0, 255
                );
                alphaAnim.setDuration(400);
                alphaAnim.start();
            } else {
                AnimatorSet locationAnim = new AnimatorSet();
                locationAnim.play(ObjectAnimator.ofFloat(transitionHolder.imageView, View.X, positionBounds.left, startRect.left)).with(ObjectAnimator.ofFloat(transitionHolder.imageView, View.Y, positionBounds.top, startRect.top)).with(ObjectAnimator.ofFloat(transitionHolder.imageView, View.SCALE_X, transitionHolder.scale, 1f)).with(ObjectAnimator.ofFloat(transitionHolder.imageView, View.SCALE_Y, transitionHolder.scale, 1f));
                locationAnim.setDuration(400);
                locationAnim.setInterpolator(GalleryActivity.DECELERATE_INTERPOLATOR);
                locationAnim.start();

                ObjectAnimator alphaAnim = ObjectAnimator.ofInt(
                        transitionHolder.background, "alpha", 0, 255
                );
                alphaAnim.setDuration(400);
                alphaAnim.start();
            }
        }

        // Returning true lets the current frame draw.
        return true;
    }
}
