/*
 * Starts a download that needs a server address read from a cached file. UI steps are posted to
 * the main looper rather than run inline. Without an address, the method reports event 105, shows
 * a warning, marks the stored record with status 16 and broadcasts "retrieve_address_failed" with
 * the game id. With an address, it posts a WebViewLoader that carries the game, the extras, the
 * address and the id. Both branches then refresh the download list adapter, if it exists, and
 * clear the game's pending entry in DownloadDispatcher.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.lantevik.download.providers.downloads.DownloadExtras;
import com.ixtatec.assistant.crack.ApiPaths;
import com.ixtatec.assistant.crack.service.PageRouter;
import com.ixtatec.assistant.crack.util.UnitUtils;
import com.ixtatec.assistant.plugin.GameDownloadInfo;

import java.io.File;
import java.io.FileInputStream;

public class DownloadStarter {

    public static void startDownload(Context context, GameDownloadInfo gameItem, String id,
                                     DownloadExtras extras) {

        Handler mainHandler = new Handler(context.getMainLooper());
        mainHandler.post(new ShowNoticeRunnable());
        String serverUrl = readCachedAddress();

        // TextUtils.isEmpty treats null as empty, so a failed file read also takes this branch.
        if (TextUtils.isEmpty(serverUrl)) {
            PageRouter.reportEvent(context, 105, extras.getExtra(
                    "intent.extar.GAME_ID"), extras.getExtra("intent.extra.PACKAGE_ANME"));
            mainHandler.post(new ShowWarningRunnable());
            String gameId = extras.getExtra("intent.extar.GAME_ID");
            // The stored record may be missing; the status update is skipped in that case and the
            // broadcast still goes out.
            GameDownloadInfo localGameItem = DownloadRepository.getInstance(context).findByGameId(gameId);
            if (null != localGameItem) {
                localGameItem.setDownloadStatus(16);
                DownloadRepository.getInstance(context).updateDownload(localGameItem);
            }
            Intent intent = new Intent("retrieve_address_failed");
            intent.putExtra("gameId", gameId);
            context.sendBroadcast(intent);
        } else {
            WebViewLoader loader = new WebViewLoader(context, gameItem,
                    extras, serverUrl, id);
            mainHandler.post(loader);
        }

        if (DownloadListFragment.adapter != null) {
            DownloadListFragment.adapter.refresh();
        }
        // This runs on both branches, so a new request for the game is allowed even while the
        // loader is still working.
        DownloadDispatcher.removePending(gameItem.getGameId());
    }

    /**
     * Reads the whole address file into a buffer sized by the file length and decodes it with the
     * platform default charset. Any exception, such as a missing file, is printed and null is
     * returned.
     */
    public static String readCachedAddress() {
        String address = null;

        try {
            File file = new File(ApiPaths.addressFilePath);
            FileInputStream in = new FileInputStream(file);

            int fileLength = UnitUtils.safeLongToInt(file.length());
            byte[] data = new byte[fileLength];

            in.read(data);
            in.close();

            address = new String(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return address;
    }
}
