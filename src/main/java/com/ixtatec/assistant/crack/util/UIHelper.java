package com.ixtatec.assistant.crack.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.browser.WebDownloadActivity;
import com.ixtatec.assistant.crack.ui.market.download.DownloadListFragment;
import com.ixtatec.assistant.crack.widgets.ListViewEx;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.lantevik.download.providers.downloads.DownloadExtras;

public class UIHelper {

    /**
     * The list's empty screen becomes the network error text with a button (e.g. "retry") that
     * calls listener; it shows while the list is empty.
     */
    public static void setNetworkFailScreen(ListViewEx listView, String buttonText, View.OnClickListener listener) {
        listView.setEmptyScreen(listView.getContext().getString(R.string.network_error), null, buttonText, listener);
    }

    /**
     * For web views that show server HTML (descriptions, editor comments).
     */
    public static void initWebview(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    /**
     * Opens a game's download page in the browser (title, game id and package name are not
     * needed there).
     */
    public static void openUrlIntent(Context context, String url, String title, String gameId, String pkgName) {
        startActivity(context, viewIntent(url));
    }

    /**
     * Opens a download link (a web page, or the file itself) in the web download screen, where the
     * file the page leads to downloads as the game's download, with the extras given. As with
     * DownloadStarter, the download list drops the failed download that a retry replaces.
     */
    public static void openWebViewDownload(Context context, String url, GameDownloadInfo gameInfo, DownloadExtras extras) {
        Intent intent = new Intent(context, WebDownloadActivity.class);
        intent.putExtra("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_INDEX_URL", url);
        intent.putExtra("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_GAME_INFO", gameInfo);
        intent.putExtra("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_DOWNLOAD_EXTRAS", extras.toJson());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(context, intent);
        if (DownloadListFragment.adapter != null) {
            DownloadListFragment.adapter.refresh();
        }
    }

    private static Intent viewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // no browser
            e.printStackTrace();
        }
    }
}
