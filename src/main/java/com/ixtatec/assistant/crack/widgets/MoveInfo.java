package com.ixtatec.assistant.crack.widgets;

/**
 * A queued move of one item, from its old position to its new one.
 */
class MoveInfo {

	final ItemHolder holder;
	final int fromX;
	final int fromY;
	final int toX;
	final int toY;

	MoveInfo(ItemHolder holder, int fromX, int fromY, int toX, int toY) {
		this.holder = holder;
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
	}
}
