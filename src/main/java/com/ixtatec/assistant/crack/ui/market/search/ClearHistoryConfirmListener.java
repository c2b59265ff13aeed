/*
 * Runs when the clear-history dialog is confirmed. It wipes the stored keywords through
 * SearchHistoryStore, then removes the history labels from the owning GameSearchActivity's screen.
 */
package com.ixtatec.assistant.crack.ui.market.search;

import android.content.DialogInterface;

class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {
	final ClearHistoryClickListener owner;

	ClearHistoryConfirmListener(ClearHistoryClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		SearchHistoryStore.clearHistory(owner.activity);
		owner.activity.clearHistoryLabels();
	}
}
