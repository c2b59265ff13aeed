/*
 * Callback reporting only whether an operation succeeded or failed.
 */
package com.ixtatec.assistant.crack.ui.market.download;

public interface DownloadResultListener {
	
	public void onResult(boolean success);
	
}
