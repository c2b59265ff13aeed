/*
 * Fallback for the compatibility dialog: when run, it moves on to the stronger incompatibility
 * dialog for the same game.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import com.ixtatec.assistant.plugin.GameDownloadInfo;

final class DownloadContinueAction implements Callback {

	final GameDownloadInfo info;	
	
	DownloadContinueAction(GameDownloadInfo info) {
		this.info = info;
	}

	@Override
	public void onFinished() {
		DownloadDispatcher.showIncompatibleDialog(info);
	}
}
