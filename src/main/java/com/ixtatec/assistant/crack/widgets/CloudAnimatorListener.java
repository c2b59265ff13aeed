package com.ixtatec.assistant.crack.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The cloud shows when its grow animation starts.
 */
class CloudAnimatorListener extends AnimatorListenerAdapter {

	final DropMonkeyView view;

	CloudAnimatorListener(DropMonkeyView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		if (view.cloud != null) {
			view.cloud.setVisibility(View.VISIBLE);
		}
	}
}
