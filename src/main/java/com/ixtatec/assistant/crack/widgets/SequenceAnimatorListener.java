package com.ixtatec.assistant.crack.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the whole DropMonkeyView sequence: the view's callback is told.
 */
class SequenceAnimatorListener extends AnimatorListenerAdapter {

	final DropMonkeyView view;

	SequenceAnimatorListener(DropMonkeyView view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (view.mCallback != null) {
			view.mCallback.onAnimationFinished();
		}
	}
}
