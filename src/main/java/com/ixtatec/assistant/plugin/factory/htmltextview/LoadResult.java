/*
 * Immutable load outcome: a success flag plus two card lists, created only through the two factory
 * methods.
 */
package com.ixtatec.assistant.plugin.factory.htmltextview;

import java.util.List;

class LoadResult {
	public final boolean success;
	public final List cards;
	public final List extraCards;

	public static LoadResult ofSuccess(List cards, List extraCards) {
		return new LoadResult(true, cards, extraCards);
	}

	public static LoadResult ofFailure() {
		// Failure carries null lists, so callers must check success before reading cards.
		return new LoadResult(false, null, null);
	}

	private LoadResult(boolean success, List cards, List extraCards) {
		this.success = success;
		this.cards = cards;
		this.extraCards = extraCards;
	}
}
