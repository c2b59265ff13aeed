/*
 * Callback that receives one GameDownloadState for each status update of a game it is registered
 * for.
 */
package com.ixtatec.assistant.crack;

import com.ixtatec.assistant.plugin.factory.entity.GameDownloadState;

public interface DownloadStatusListener {

    public void onDownloadStatusChanged(GameDownloadState gameState);
}
