package com.ixtatec.assistant.crack.ui.browser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.ixtatec.assistant.crack.util.NumberNetDiskJSInterface;
import com.lantevik.download.providers.downloads.DownloadExtras;

/**
 * A link the page can't show (a file to download): on the web download screen, opened for a game
 * (UIHelper.openWebViewDownload), the file downloads in the app as that game's download, like a
 * direct link; elsewhere it is handed to another app.
 */
class WebDownloadListener implements DownloadListener {
    final BrowserFragment fragment;

    WebDownloadListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (fragment.gameInfo != null) {
            new NumberNetDiskJSInterface(fragment.getActivity(), fragment.gameInfo, DownloadExtras.fromJson(fragment.downloadExtras)).success(url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            fragment.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getActivity(), "找不到应用", Toast.LENGTH_SHORT).show();
        }
    }
}
