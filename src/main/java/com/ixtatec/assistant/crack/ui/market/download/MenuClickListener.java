/*
 * Opens the row's popup menu anchored at the tapped menu button, passing the values captured in
 * bindView on to DownloadListFragment.showItemMenu.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.view.View;

//右边menu 点击监听
class MenuClickListener implements View.OnClickListener {
    /**
     * The values are fixed when the row is bound, and bindView gives a recycled view a new
     * listener instead of reusing this one.
     */
    final DownloadCursorAdapter adapter;
    final long downloadId;
    final String uri;
    final int type;
    final String apkId;
    final String title;

    //右边menu 点击监听
    MenuClickListener(DownloadCursorAdapter adapter, long downloadId, String uri,
                      int type, String apkId, String title) {
        this.adapter = adapter;
        this.downloadId = downloadId;
        this.uri = uri;
        this.type = type;
        this.apkId = apkId;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.showItemMenu(v, downloadId, uri, type, apkId, title);
    }
}
