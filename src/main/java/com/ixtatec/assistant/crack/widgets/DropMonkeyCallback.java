package com.ixtatec.assistant.crack.widgets;

/**
 * Told when a DropMonkeyView's animation has played to its end.
 */
public interface DropMonkeyCallback {

	void onAnimationFinished();
}
