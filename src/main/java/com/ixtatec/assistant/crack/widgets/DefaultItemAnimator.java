/*
 * Animates list item changes in three phases: removals fade out, moves slide views from their old
 * offset back to zero, and additions fade in. animateRemove, animateMove and animateAdd only queue
 * holders. runPendingAnimations then starts removals at once, moves after the remove duration, and
 * additions after the remove and move durations. Each listener takes its holder off the matching
 * running list and calls dispatchFinishedWhenDone, which reports completion once those lists are
 * empty. endAnimations jumps every queued and running item to its final state.
 */
package com.ixtatec.assistant.crack.widgets;

import android.support.v4.view.ViewCompat;
import android.view.View;

import java.util.ArrayList;

public class DefaultItemAnimator extends BaseItemAnimator {

	/**
	 * These queues are filled by the animate* calls and emptied by runPendingAnimations or
	 * endAnimations.
	 */
	private ArrayList<ItemHolder> pendingRemovals = new ArrayList<ItemHolder>();
	private ArrayList<ItemHolder> pendingAdditions = new ArrayList<ItemHolder>();
	private ArrayList<MoveInfo> pendingMoves = new ArrayList<MoveInfo>();
	/**
	 * These batches are handed to PendingAddStarter and PendingMoveStarter. They stay non-empty
	 * while a delayed start is waiting, so isRunning counts them.
	 */
	ArrayList<ItemHolder> additionsToRun = new ArrayList<ItemHolder>();
	ArrayList<MoveInfo> movesToRun = new ArrayList<MoveInfo>();
	
	/**
	 * These lists hold the holders whose property animation has started. Their listeners remove
	 * them when the animation ends.
	 */
	ArrayList<ItemHolder> addAnimations = new ArrayList<ItemHolder>();
	ArrayList<ItemHolder> moveAnimations = new ArrayList<ItemHolder>();
	ArrayList<ItemHolder> removeAnimations = new ArrayList<ItemHolder>();

	@Override
	public void runPendingAnimations() {
		// The flags are read before the queues are cleared, because they also decide the delays
		// below.
		final boolean removalsPending = !pendingRemovals.isEmpty();
		final boolean movesPending = !pendingMoves.isEmpty();
		final boolean additionsPending = !pendingAdditions.isEmpty();
		if (!removalsPending && !movesPending && !additionsPending) {
			return;
		}
		//移除动画
		for (ItemHolder holder : pendingRemovals) {
			animateRemoveImpl(holder);
		}
		pendingRemovals.clear();
		//移动动画
		if (movesPending) {
			// Copying and then clearing means moves queued while the delayed start waits go into
			// the next batch, not this one.
			movesToRun.addAll(pendingMoves);
			pendingMoves.clear();	
			Runnable mover = new PendingMoveStarter(this);
			if (removalsPending) {
				// The delayed start is posted through the first moving view so that it follows
				// that view's animation timing.
				View view = movesToRun.get(0).holder.itemView;
				ViewCompat.postOnAnimationDelayed(view, mover, getRemoveDuration());
			} else {
				mover.run();
			}
		}
		if (additionsPending) {
			additionsToRun.addAll(pendingAdditions);
			pendingAdditions.clear();
			Runnable adder = new PendingAddStarter(this);
			if (removalsPending || movesPending) {
				View view = additionsToRun.get(0).itemView;
				// For example, a 120 ms remove and a 250 ms move give a 370 ms delay; with no
				// moves the delay is just the 120 ms remove time.
				long removeDuration = removalsPending ? getRemoveDuration() : 0;
				long moveDuration = movesPending ? getMoveDuration() : 0;
				long totalDelay = removeDuration + moveDuration;
				ViewCompat.postOnAnimationDelayed(view, adder, totalDelay);
			} else {
				adder.run();
			}
		}
	}

	@Override
	public boolean animateRemove(final ItemHolder holder) {
		pendingRemovals.add(holder);
		return true;
	}
	
	private void animateRemoveImpl(final ItemHolder holder) {
		final View view = holder.itemView;
		// Any animation already on the view is cancelled first so that it does not keep running
		// alongside the fade.
		ViewCompat.animate(view).cancel();
		ViewCompat.animate(view)
				.setDuration(getRemoveDuration())
				.alpha(0)
				.setListener(new RemoveAnimatorListener(this,holder)).start();
		removeAnimations.add(holder);
	}

	@Override
	public boolean animateAdd(final ItemHolder holder) {
		// The view is made transparent now so it does not show at full opacity before its possibly
		// delayed fade-in starts.
		ViewCompat.setAlpha(holder.itemView, 0);
		pendingAdditions.add(holder);
		return true;
	}

	final void animateAddImpl(final ItemHolder holder) {
		final View view = holder.itemView;
		ViewCompat.animate(view).cancel();
		ViewCompat.animate(view).alpha(1)
				.setDuration(getAddDuration())
				.setListener(new AddAnimatorListener(this,holder))
				.start();
		addAnimations.add(holder);
	}

	@Override
	public boolean animateMove(final ItemHolder holder, int fromX, int fromY,int toX, int toY) {
		final View view = holder.itemView;
		
		final int deltaX = toX - fromX;
		final int deltaY = toY - fromY;
		// A move with no distance is reported finished at once and returns false, meaning nothing
		// was queued.
		if (deltaX == 0 && deltaY == 0) {
			dispatchMoveFinished(holder);
			return false;
		}
		if (deltaX != 0) {
			// The view is pushed back to its old spot with a negative translation. For example,
			// moving from x 0 to x 100 sets translationX to -100, so the view looks unmoved until
			// the animation brings it to zero.
			ViewCompat.setTranslationX(view, -deltaX);
		}
		if (deltaY != 0) {
			ViewCompat.setTranslationY(view, -deltaY);
		}
		pendingMoves.add(new MoveInfo(holder,fromX, fromY, toX, toY));
		return true;
	}

	final void animateMoveImpl(final ItemHolder holder, int fromX, int fromY,int toX, int toY) {
		final View view = holder.itemView;
		final int deltaX = toX - fromX;
		final int deltaY = toY - fromY;
		// Only an axis that changed gets a target of zero. The targets are set on
		// ViewCompat.animate(view) and begin with the start call below.
		ViewCompat.animate(view).cancel();
		if (deltaX != 0) {
			ViewCompat.animate(view).translationX(0);
		}
		if (deltaY != 0) {
			ViewCompat.animate(view).translationY(0);
		}
		ViewCompat.animate(view)
				.setDuration(getMoveDuration())
				.setListener(new MoveAnimatorListener(this,deltaX, deltaY,holder))
				.start();
		moveAnimations.add(holder);
	}

	public boolean isRunning() {
		// Counts both running animations and batches still waiting for their delayed start.
		// Holders queued but not yet passed through runPendingAnimations are not counted.
		return (!moveAnimations.isEmpty()
				|| !removeAnimations.isEmpty()
				|| !addAnimations.isEmpty()
				|| !movesToRun.isEmpty()
				|| !additionsToRun.isEmpty());
	}

	/**
	 * Check the state of currently pending and running animations. If there are
	 * none pending/running, call {@link #dispatchAnimationsFinished()} to notify any
	 * listener.
	 */
	final void dispatchFinishedWhenDone() {
		if (!isRunning()){
			dispatchAnimationsFinished();
		}
	}

	/**
	 * Cancels all the pending and running animations. Calls
	 * {@link #dispatchRemoveFinished(ItemHolder)},
	 * {@link #dispatchMoveFinished(ItemHolder)} or
	 * {@link #dispatchAddFinished(ItemHolder)} for
	 * them.
	 */
	@Override
	public void endAnimations() {
		// 结束pendingMoves集合中的所有移动动画
		for (int i = pendingMoves.size() - 1; i >= 0; i--) {
			// Each loop runs from the end, so removing an element does not shift the indexes that
			// are still to be visited.
			MoveInfo item = pendingMoves.get(i);
			View view = item.holder.itemView;
			ViewCompat.animate(view).cancel();
			// animateMove already gave pending moves a negative translation, so it is reset to
			// zero to show the final position.
			ViewCompat.setTranslationY(view, 0);
			ViewCompat.setTranslationX(view, 0);
			dispatchMoveFinished(item.holder);
			pendingMoves.remove(item);
		}
		// 结束pendingRemovals集合中的所有移除动画
		for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
			ItemHolder item = pendingRemovals.get(i);
			// A pending removal never started fading, so it is only reported as finished.
			dispatchRemoveFinished(item);
			pendingRemovals.remove(item);
		}
		// 结束pendingAdditions集合中的所有添加动画
		for (int i = pendingAdditions.size() - 1; i >= 0; i--) {
			ItemHolder item = pendingAdditions.get(i);
			// animateAdd made pending additions transparent, so their alpha is restored here.
			ViewCompat.setAlpha(item.itemView, 1);
			dispatchAddFinished(item);
			pendingAdditions.remove(item);
		}
		// 结束removeAnimations集合中的所有动画
		// 结束moveAnimations集合中的所有动画
		// 结束addAnimations集合中的所有动画
		if (isRunning()) {
			// The running lists are only walked when something is running, and
			// dispatchAnimationsFinished is then called once after all of them are settled.
			for (int i = moveAnimations.size() - 1; i >= 0; i--) {
				ItemHolder item = moveAnimations.get(i);
				View view = item.itemView;
				ViewCompat.animate(view).cancel();
				ViewCompat.setTranslationY(view, 0);
				ViewCompat.setTranslationX(view, 0);
				dispatchMoveFinished(item);
				moveAnimations.remove(item);
			}
			for (int i = removeAnimations.size() - 1; i >= 0; i--) {
				ItemHolder item = removeAnimations.get(i);
				View view = item.itemView;
				ViewCompat.animate(view).cancel();
				// A cut-short removal is set back to full opacity, just as RemoveAnimatorListener
				// does when a removal ends normally.
				ViewCompat.setAlpha(view, 1);
				dispatchRemoveFinished(item);
				removeAnimations.remove(item);
			}
			for (int i = addAnimations.size() - 1; i >= 0; i--) {
				ItemHolder item = addAnimations.get(i);
				View view = item.itemView;
				ViewCompat.animate(view).cancel();
				ViewCompat.setAlpha(view, 1);
				dispatchAddFinished(item);
				addAnimations.remove(item);
			}
			// These batches are still waiting for their delayed starter. Their views are settled
			// directly, and when the posted runnable later runs it finds an empty list and does
			// nothing.
			for (int i = movesToRun.size() - 1; i >= 0; i--) {
				MoveInfo item = movesToRun.get(i);
				View view = item.holder.itemView;
				ViewCompat.setTranslationY(view, 0);
				ViewCompat.setTranslationX(view, 0);
				dispatchMoveFinished(item.holder);
				movesToRun.remove(item);
			}
			for (int i = additionsToRun.size() - 1; i >= 0; i--) {
				ItemHolder item = additionsToRun.get(i);
				ViewCompat.setAlpha(item.itemView, 1);
				dispatchAddFinished(item);
				additionsToRun.remove(item);
			}
			movesToRun.clear();
			additionsToRun.clear();
			dispatchAnimationsFinished();
		}
	}
}
