/*
 * Handles a tap on a row of the download-link list shown in a dialog. Row 0 is ignored, and any
 * other row maps to the adapter link at position minus one. A type 11 link is logged to analytics,
 * reported as action 21 and downloaded directly through DownloadStarter. Any other type is
 * reported as action 55 and opened in a web view download page, and the game's pending entry is
 * removed from DownloadDispatcher. Both paths close the dialog.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.lantevik.download.providers.downloads.DownloadExtras;
import com.ixtatec.assistant.crack.service.DownloadTaskManager;
import com.ixtatec.assistant.crack.util.TalkingDataUtils;
import com.ixtatec.assistant.crack.util.UIHelper;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.ixtatec.assistant.plugin.entity.DownloadLink;

final class DownloadLinkClickListener implements AdapterView.OnItemClickListener
{
    final DownloadLinkAdapter listAdapter;
    final GameDownloadInfo gameInfo;
    final DownloadExtras downloadRequest;
    final AlertDialog dialog;

    DownloadLinkClickListener(final DownloadLinkAdapter adapter, final GameDownloadInfo info, final DownloadExtras request, final AlertDialog dialog)
    {
        this.listAdapter = adapter;
        this.gameInfo = info;
        this.downloadRequest = request;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(final AdapterView adapterView, final View view, final int position, final long id)
    {
        // the first row is the list header
        if (position == 0)
        {
            return;
        }
        // The header offset means position 3 maps to adapter link 2.
        final DownloadLink link = listAdapter.getLink(position - 1);
        if (link.getType() == 11)
        {
            // Name, id and package each fall back to the literal text "null", so analytics never
            // receives a null value.
            TalkingDataUtils.getTDDownloadTotalDot(DownloadDispatcher.context, gameInfo.getGameName() == null ? "null" : gameInfo.getGameName(), gameInfo.getGameId() == null ? "null" : gameInfo.getGameId(), gameInfo.getPkgName() == null ? "null" : gameInfo.getPkgName());
            DownloadTaskManager.reportAction(21);
            DownloadStarter.startDownload(DownloadDispatcher.context, gameInfo, link.getUrl(), downloadRequest);
        }
        else
        {
            DownloadTaskManager.reportAction(55);
            UIHelper.openWebViewDownload(DownloadDispatcher.context, link.getUrl(), gameInfo, downloadRequest);
            DownloadDispatcher.removePending(gameInfo.getGameId());
        }
        // The header row returns before this point, so tapping it leaves the dialog open.
        dialog.dismiss();
    }
}
