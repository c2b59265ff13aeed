/*
 * Logs an analytics event through TCAgent each time the download-link dialog is dismissed, using
 * the dispatcher's shared context.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.content.DialogInterface;

import com.tendcloud.tenddata.TCAgent;

final class DownloadDialogDismissListener implements DialogInterface.OnDismissListener {
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Android calls onDismiss on every dismissal, not only on cancel.
		TCAgent.onEvent(DownloadDispatcher.context, "下载窗口点击取消");
	}
}
