/*
 * Cancel listener for the download-link choice dialog. Cancelling the dialog drops the game's
 * pending entry, so a later request is not refused as already in progress.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.content.DialogInterface;

import com.ixtatec.assistant.plugin.GameDownloadInfo;

final class DownloadDialogCancelListener implements DialogInterface.OnCancelListener {
	
	final GameDownloadInfo info;
	
	DownloadDialogCancelListener(GameDownloadInfo gameItem) {
		this.info = gameItem;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		DownloadDispatcher.removePending(info.getGameId());
	}
}
