/*
 * Positive-button handler for the compatibility dialog. A choice of 1 starts the download at once;
 * any other choice runs the fallback callback instead.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.content.DialogInterface;

import com.ixtatec.assistant.plugin.GameDownloadInfo;

final class CompatibilityDialogClickListener implements DialogInterface.OnClickListener {

	final int choice;
	final GameDownloadInfo info;
	final Callback fallback;
	
	CompatibilityDialogClickListener(int choice, GameDownloadInfo info, Callback fallback) {
		this.choice = choice;
		this.info = info;
		this.fallback = fallback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Example: startDownload passes in the compatibility result, so a result of 1 downloads
		// directly, while 3 runs DownloadContinueAction and the incompatibility dialog appears
		// next.
		if(choice == 1) {
			DownloadDispatcher.startNewDownload(info);
		} else {
			fallback.onFinished();
		}
		
	}
}
