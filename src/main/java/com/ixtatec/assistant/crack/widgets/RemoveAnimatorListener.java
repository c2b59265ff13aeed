/*
 * Finishes a fade-out from DefaultItemAnimator. At the end it restores full opacity, reports the
 * removal, takes the holder off the running removals and lets the animator check whether
 * everything is done.
 */
package com.ixtatec.assistant.crack.widgets;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class RemoveAnimatorListener extends ViewPropertyAnimatorListenerAdapter {

	final DefaultItemAnimator animator;
	final ItemHolder holder;

	RemoveAnimatorListener(DefaultItemAnimator animator,ItemHolder holder){
		this.animator = animator;
		this.holder = holder;
	}

	@Override
	public void onAnimationEnd(View view) {
		ViewCompat.setAlpha(view, 1);
		animator.dispatchRemoveFinished(holder);
		animator.removeAnimations.remove(holder);
		animator.dispatchFinishedWhenDone();
	}

}
