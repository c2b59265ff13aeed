/*
 * Callback reporting whether a download step succeeded, with its id.
 */
package com.ixtatec.assistant.crack.ui.market.download;

public interface DownloadProgressListener {

	public void onProgress(boolean success, long id);

}
