/*
 * Finishes a slide started by DefaultItemAnimator.animateMoveImpl. On cancel it zeroes the
 * translation on the axes that moved. On end it reports the move as finished, drops the holder
 * from the running moves and lets the animator check whether all work is done.
 */
package com.ixtatec.assistant.crack.widgets;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class MoveAnimatorListener extends ViewPropertyAnimatorListenerAdapter {

	final DefaultItemAnimator animator;
	final int deltaX;
	final int deltaY;
	final ItemHolder holder;

	MoveAnimatorListener(DefaultItemAnimator animator,int deltaX, int deltaY, ItemHolder holder){
		this.animator = animator;
		this.deltaX = deltaX;
		this.deltaY = deltaY;
		this.holder = holder;
	}

	@Override
	public void onAnimationCancel(View view) {
		// Only axes with a nonzero delta were offset, so only those axes are reset.
		if (deltaX != 0) {
			ViewCompat.setTranslationX(view, 0);
		}
		if (deltaY != 0) {
			ViewCompat.setTranslationY(view, 0);
		}
	}

	@Override
	public void onAnimationEnd(View viewCompat) {
		animator.dispatchMoveFinished(holder);
		 animator.moveAnimations.remove(holder);
		 animator.dispatchFinishedWhenDone();
	}

}
