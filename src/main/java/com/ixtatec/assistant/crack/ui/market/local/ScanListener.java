/*
 * Callback the manager calls on its scan thread once a scan has saved its results.
 */
package com.ixtatec.assistant.crack.ui.market.local;

public interface ScanListener {
	void onFilesUpdated();
}
