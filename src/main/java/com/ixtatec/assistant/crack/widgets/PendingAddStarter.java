/*
 * A runnable that starts a fade-in for each holder in the animator's additionsToRun batch. It then
 * empties the batch so isRunning stops counting it.
 */
package com.ixtatec.assistant.crack.widgets;

class PendingAddStarter implements Runnable {

	final DefaultItemAnimator animator;

	PendingAddStarter(DefaultItemAnimator animator){
		this.animator = animator;
	}

	@Override
	public void run() {
		for (ItemHolder holder : animator.additionsToRun) {
			animator.animateAddImpl(holder);
		}
		animator.additionsToRun.clear();
	}
}
