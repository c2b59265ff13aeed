/*
 * A runnable that starts a slide for each queued MoveInfo in the animator's movesToRun batch. It
 * then clears the batch so isRunning no longer counts it.
 */
package com.ixtatec.assistant.crack.widgets;

class PendingMoveStarter implements Runnable {
	
	final DefaultItemAnimator animator;
	
	PendingMoveStarter(DefaultItemAnimator animator){
		this.animator = animator;
	}

	@Override
	public void run() {
		for (MoveInfo moveInfo : animator.movesToRun) {
			animator.animateMoveImpl(moveInfo.holder, moveInfo.fromX, moveInfo.fromY,
					moveInfo.toX, moveInfo.toY);
		}
		animator.movesToRun.clear();
	}
}
