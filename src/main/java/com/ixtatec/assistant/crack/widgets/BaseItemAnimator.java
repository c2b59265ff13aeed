package com.ixtatec.assistant.crack.widgets;

/**
 * Base of the item animators: the phase durations and the finish hooks. Subclasses queue remove,
 * add and move requests and start them in runPendingAnimations.
 */
public abstract class BaseItemAnimator {

	private long addDuration = 120;
	private long removeDuration = 120;
	private long moveDuration = 250;

	public abstract void runPendingAnimations();

	public abstract boolean animateRemove(ItemHolder holder);

	public abstract boolean animateAdd(ItemHolder holder);

	public abstract boolean animateMove(ItemHolder holder, int fromX, int fromY, int toX, int toY);

	public abstract void endAnimations();

	public abstract boolean isRunning();

	public long getAddDuration() {
		return addDuration;
	}

	public long getRemoveDuration() {
		return removeDuration;
	}

	public long getMoveDuration() {
		return moveDuration;
	}

	/**
	 * Called when one item's animation ends or is ended; nothing more is done here.
	 */
	public void dispatchRemoveFinished(ItemHolder holder) {
	}

	public void dispatchMoveFinished(ItemHolder holder) {
	}

	public void dispatchAddFinished(ItemHolder holder) {
	}

	/**
	 * Called when no animation is left running or waiting.
	 */
	public void dispatchAnimationsFinished() {
	}
}
