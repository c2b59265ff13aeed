/*
 * Full-screen pager over a list of images passed in the launching intent, with a 1-based page
 * counter, a save button and a close button. Each page's image loads through loadImage, whose
 * Glide target loads the view and wires its clicks. runExitAnimation plays the closing animation
 * back toward the image's recorded position and hands the caller's action to its listeners.
 * GalleryPageListener keeps currentPosition up to date, and the static instance field points at
 * the most recent activity.
 */
package com.ixtatec.assistant.crack.ui.market.gallery;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class GalleryActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Points at the most recently created activity: onCreate sets it, and onDestroy leaves it as
     * it is.
     */
    public static GalleryActivity instance = null;
    private ViewPager viewPager;
    public static String filterAction = "com.setadString";
    public ImageView previewView;
    /**
     * Images with their recorded bounds and orientation, read from the intent; the list is
     * non-empty after onCreate's check.
     */
    List<PositionData> images;
    int initialPosition;
    ImageView saveButton;
    TextView pageIndicator;
    private ImageView closeButton;
    private String fromPage;

    /**
     * Index of the page on screen, set by onCreate and then by GalleryPageListener.
     */
    int currentPosition = 0;

    static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        instance = this;

        Intent intent = this.getIntent();
        // If the extras are missing, images is null, fromPage is null and the position is 0.
        images = intent.getParcelableArrayListExtra("extra_images_list");
        fromPage = intent.getStringExtra("extra_from_page");
        initialPosition = intent.getIntExtra("extra_position", 0);

        // An empty or absent list finishes the activity at once; the return keeps the rest of
        // setup from using a null list.
        if (images == null || images.size() == 0) {
            finish();
            return;
        }

        saveButton = (ImageView) findViewById(R.id.gallery_save);
        closeButton = (ImageView) findViewById(R.id.gallery_close);
        pageIndicator = (TextView) findViewById(R.id.gallery_page_indicator);

        saveButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // The counter is 1-based; for example, position 2 of 5 images shows 3/5.
        pageIndicator.setText((initialPosition + 1) + "/" + images.size());

        viewPager = (ViewPager) findViewById(R.id.gallery_pager);
        // An offscreen limit equal to the image count keeps every page instantiated once it has
        // been created, instead of destroying distant ones.
        viewPager.setOffscreenPageLimit(images.size());

        Log.i("devlog", "onCreate() datasize:" + images.size() + "  position:" + initialPosition);
        viewPager.setAdapter(new GalleryPagerAdapter(this));
        viewPager.setCurrentItem(initialPosition);
        // The listener is set after setCurrentItem, which it doesn't see, so the page shown first
        // is set here.
        currentPosition = initialPosition;
        viewPager.setOnPageChangeListener(new GalleryPageListener(this));
        IntentFilter filter = new IntentFilter();
        filter.addAction(filterAction);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gallery_save:
                // Save is disabled before the task starts, so further taps can't launch another
                // task; ImageSaveTask runs with no arguments and gets the activity.
                saveButton.setEnabled(false);
                new ImageSaveTask(this).execute(new String[0]);

                break;
            case R.id.gallery_close:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Back ends in the overridden finish, so closing plays no window transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Passing 0, 0 right after super.finish turns off the window's exit transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Loads one page's image as a bitmap, using one placeholder drawable for loading, error and a
     * null URL, and caching both the source and the result on disk. The bitmap goes to a
     * GalleryBitmapTarget built from isText, posData and view, which then loads the image into the
     * view itself.
     */
    public void loadImage(int position, boolean isText, final PositionData posData, ImageView view) {
        Glide.with(this).load(posData.getImageUrl())
                .asBitmap()
                .dontAnimate()
                .placeholder(R.drawable.gallery_image_placeholder)
                .error(R.drawable.gallery_image_placeholder)
                .fallback(R.drawable.gallery_image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(new GalleryBitmapTarget(this, isText, posData, view));
    }

    /**
     * Plays the closing animation for one page and hands endAction to an animation listener;
     * isText only picks between two listener classes, and the animations are the same in both.
     * When position is at or past totalSize, the view spins and shrinks in place. Otherwise it
     * flies back to posData's bounds if the orientation still matches and the bounds aren't empty,
     * or else shrinks and fades; in both cases the background fades out.
     */
    public void runExitAnimation(final Runnable endAction, boolean isText, int position, int totalSize, final ImageView imageView,
                                  final PositionData posData, final android.graphics.drawable.ColorDrawable background, final float scale) {
        if (!isText) {
            if (position >= totalSize) {
                // The -90 degree rotation and the scale to 0.6 both pivot on the view's center and
                // run together for 400 ms. Fill-after keeps the last frame after the animation
                // ends.
                final AnimationSet animationSet = new AnimationSet(false);
                RotateAnimation rotateAnimation = new RotateAnimation(0, -90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(400);
                rotateAnimation.setRepeatCount(0);
                rotateAnimation.setFillAfter(true);

                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(400);
                scaleAnimation.setRepeatCount(0);
                scaleAnimation.setFillAfter(true);

                animationSet.addAnimation(rotateAnimation);
                animationSet.addAnimation(scaleAnimation);
                animationSet.setFillAfter(true);
                imageView.startAnimation(animationSet);
                animationSet.setAnimationListener(new ExitZoomAnimationListener(this, imageView, background, endAction));
            } else {
                // The bounds were recorded in one orientation, so they are used only when the
                // screen still has that orientation and the rectangle has an area.
                if (getResources().getConfiguration().orientation == posData.getOrientation()
                        && !posData.isBoundsEmpty()) {
                    // A top-left pivot makes X, Y and scale describe the final rectangle directly;
                    // for example, bounds at left 40, top 200 with scale 0.25 end with the image's
                    // corner at (40, 200) at a quarter of its size.
                    imageView.setPivotX(0f);
                    imageView.setPivotY(0f);
                    Rect bounds = posData.getBounds();
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(ObjectAnimator.ofFloat(imageView, View.X, bounds.left))
                            .with(ObjectAnimator.ofFloat(imageView, View.Y, bounds.top))
                            .with(ObjectAnimator.ofFloat(imageView, View.SCALE_X, scale))
                            .with(ObjectAnimator.ofFloat(imageView, View.SCALE_Y, scale));
                    animatorSet.setDuration(400);
                    animatorSet.setInterpolator(DECELERATE_INTERPOLATOR);
                    animatorSet.start();
                    Log.i("devlog", "runExitAnimation() endLeft:" + bounds.left + "  endTop:" + bounds.top + " endSacle:" + scale);

                } else {
                    // A center pivot makes the view collapse toward its middle; for example, a 600
                    // by 400 view pivots at (300, 200), and integer division drops the half pixel
                    // for odd sizes.
                    imageView.setPivotX(imageView.getWidth() / 2);
                    imageView.setPivotY(imageView.getHeight() / 2);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0f))
                            .with(ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 0f))
                            .with(ObjectAnimator.ofFloat(imageView, View.ALPHA, 0f));
                    animatorSet.setDuration(400);
                    animatorSet.setInterpolator(DECELERATE_INTERPOLATOR);
                    animatorSet.start();
                }

                // The background's alpha falls from its current value to 0 over the same 400 ms,
                // and this animator's listener, not the image's, receives endAction, so both image
                // branches end through it.
                ObjectAnimator colorFade = ObjectAnimator.ofInt(background, "alpha", 0);
                colorFade.setDuration(400);
                colorFade.addListener(new RunnableAnimatorListener(this, endAction));
                colorFade.start();
            }
        } else {
            // Same animations as the branch above; only the listener classes differ.
            if (position >= totalSize) {
                final AnimationSet animationSet = new AnimationSet(false);
                RotateAnimation rotateAnimation = new RotateAnimation(0, -90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(400);
                rotateAnimation.setRepeatCount(0);
                rotateAnimation.setFillAfter(true);

                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(400);
                scaleAnimation.setRepeatCount(0);
                scaleAnimation.setFillAfter(true);

                animationSet.addAnimation(rotateAnimation);
                animationSet.addAnimation(scaleAnimation);
                animationSet.setFillAfter(true);
                imageView.startAnimation(animationSet);
                animationSet.setAnimationListener(new ExitZoomAnimationListenerCopy(this, imageView, background, endAction));
            } else {
                if (getResources().getConfiguration().orientation == posData.getOrientation()
                        && !posData.isBoundsEmpty()) {
                    imageView.setPivotX(0f);
                    imageView.setPivotY(0f);
                    Rect bounds = posData.getBounds();

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(ObjectAnimator.ofFloat(imageView, View.X, bounds.left))
                            .with(ObjectAnimator.ofFloat(imageView, View.Y, bounds.top))
                            .with(ObjectAnimator.ofFloat(imageView, View.SCALE_X, scale))
                            .with(ObjectAnimator.ofFloat(imageView, View.SCALE_Y, scale));
                    animatorSet.setDuration(400);
                    animatorSet.setInterpolator(DECELERATE_INTERPOLATOR);
                    animatorSet.start();
                    Log.i("devlog", "runExitAnimation() endLeft:" + bounds.left + "  endTop:" + bounds.top + " endSacle:" + scale);

                } else {
                    imageView.setPivotX(imageView.getWidth() / 2);
                    imageView.setPivotY(imageView.getHeight() / 2);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0f))
                            .with(ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 0f))
                            .with(ObjectAnimator.ofFloat(imageView, View.ALPHA, 0f));
                    animatorSet.setDuration(400);
                    animatorSet.setInterpolator(DECELERATE_INTERPOLATOR);
                    animatorSet.start();
                }

                ObjectAnimator colorFade = ObjectAnimator.ofInt(background, "alpha", 0);
                colorFade.setDuration(400);
                colorFade.addListener(new RunnableAnimatorListenerCopy(this, endAction));
                colorFade.start();
            }
        }
    }
}
