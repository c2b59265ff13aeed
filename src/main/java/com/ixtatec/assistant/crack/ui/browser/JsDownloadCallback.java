/*
 * Pushes each status change into the page by calling its updateGameDownloadStatus function,
 * passing the game id, file name and status as quoted string arguments.
 */
package com.ixtatec.assistant.crack.ui.browser;

class JsDownloadCallback implements DownloadStatusCallback {
    final BrowserFragment fragment;

    JsDownloadCallback(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStatusChanged(String gameId, String fileName, int status) {
        fragment.webView.loadUrl("javascript:updateGameDownloadStatus('" + gameId + "', '" + fileName + "', '" + status + "')");
    }
}
