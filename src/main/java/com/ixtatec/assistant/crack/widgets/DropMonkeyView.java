/*
 * Inflates a layout with a cloud image and a monkey image and plays them as one chained animation:
 * the cloud grows from nothing, then the monkey grows, then the cloud fades, then the monkey fades
 * after a pause. The chain and its listeners are built once during construction, and nothing moves
 * until startAnimation is called.
 */
package com.ixtatec.assistant.crack.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtatec.assistant.crack.R;

public class DropMonkeyView extends LinearLayout {

    private AnimatorSet animatorSet;
    /**
     * Only the two-argument constructor sets this; views built from XML keep it null.
     */
    DropMonkeyCallback mCallback;
    ImageView monkey, cloud;

    public DropMonkeyView(Context context, DropMonkeyCallback callback) {
        super(context);
        // init runs before mCallback is assigned, so the callback is still null while the
        // animators are being built.
        init();
        mCallback = callback;
    }

    public DropMonkeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DropMonkeyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The lookups below must come after inflation, and the animator builders need both images
        // found first.
        LayoutInflater.from(getContext()).inflate(R.layout.view_drop_monkey, this);
        monkey = (ImageView) findViewById(R.id.monkey);
        cloud = (ImageView) findViewById(R.id.cloud);
        animatorSet = new AnimatorSet();
        // Each step starts when the previous one ends, for 200 + 400 + 800 + (2000 + 800) = 4200
        // ms in total.
        animatorSet.playSequentially(getCloudAnimator(), getMonkeyAnimator(), getCloudDisappearAnimator(), getMonkeyDisappearAnimator());
        animatorSet.addListener(new SequenceAnimatorListener(this));
    }

    private Animator getCloudAnimator() {
        AnimatorSet cloudAnimatorSet = new AnimatorSet();
        cloudAnimatorSet.playTogether(ObjectAnimator.ofFloat(cloud, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(cloud, "scaleY", 0f, 1f));
        // Set on the whole set, so both scale axes share the same easing.
        cloudAnimatorSet.setInterpolator(new AccelerateInterpolator());
        cloudAnimatorSet.setDuration(200);
        cloudAnimatorSet.addListener(new CloudAnimatorListener(this));
        return cloudAnimatorSet;
    }

    private Animator getMonkeyAnimator() {
        AnimatorSet monkeyAnimatorSet = new AnimatorSet();
        monkeyAnimatorSet.playTogether(ObjectAnimator.ofFloat(monkey, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(monkey, "scaleY", 0f, 1f));
        monkeyAnimatorSet.setInterpolator(new AccelerateInterpolator());
        monkeyAnimatorSet.setDuration(400);
        monkeyAnimatorSet.addListener(new MonkeyAnimatorListener(this));
        return monkeyAnimatorSet;
    }

    private Animator getCloudDisappearAnimator() {
        ObjectAnimator disappearAnimator = ObjectAnimator.ofFloat(cloud, "alpha", 1f, 0f);
        disappearAnimator.setDuration(800);
        return disappearAnimator;
    }

    private Animator getMonkeyDisappearAnimator() {
        ObjectAnimator disappearAnimator = ObjectAnimator.ofFloat(monkey, "alpha", 1f, 0f);
        disappearAnimator.setDuration(800);
        // This delay counts from the end of the cloud fade, so the monkey stays fully visible for
        // 2000 ms.
        disappearAnimator.setStartDelay(2000);
        return disappearAnimator;
    }

    public void startAnimation() {
        animatorSet.start();
    }
}
