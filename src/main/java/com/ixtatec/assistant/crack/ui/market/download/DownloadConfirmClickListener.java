/*
 * Positive-button handler for the incompatibility dialog. Confirming always hands the game to
 * startNewDownload, which still refuses a game that is already pending.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.content.DialogInterface;

import com.ixtatec.assistant.plugin.GameDownloadInfo;

final class DownloadConfirmClickListener implements DialogInterface.OnClickListener {
	
	final GameDownloadInfo info;
	
	DownloadConfirmClickListener(GameDownloadInfo info) {
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DownloadDispatcher.startNewDownload(info);
	}
}
