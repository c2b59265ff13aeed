/*
 * Finishes a fade-in started by DefaultItemAnimator. On cancel it snaps the view to full opacity.
 * On end it reports the add as finished, drops the holder from the running adds and lets the
 * animator check whether all work is done.
 */
package com.ixtatec.assistant.crack.widgets;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class AddAnimatorListener extends ViewPropertyAnimatorListenerAdapter {

	final DefaultItemAnimator animator;
	final ItemHolder holder;

	AddAnimatorListener(DefaultItemAnimator animator,ItemHolder holder){
		this.animator = animator;
		this.holder = holder;
	}

	@Override
	public void onAnimationCancel(View view) {
		ViewCompat.setAlpha(view, 1);
	}

	@Override
	public void onAnimationEnd(View viewCompat) {
		animator.dispatchAddFinished(holder);
		// The holder has to leave addAnimations before dispatchFinishedWhenDone runs, or isRunning
		// would still count it.
		animator.addAnimations.remove(holder);
		animator.dispatchFinishedWhenDone();
	}

}
