package com.ixtatec.assistant.crack.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The monkey shows when its grow animation starts.
 */
class MonkeyAnimatorListener extends AnimatorListenerAdapter {

	final DropMonkeyView view;

	MonkeyAnimatorListener(DropMonkeyView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		if (view.monkey != null) {
			view.monkey.setVisibility(View.VISIBLE);
		}
	}
}
