package com.ixtatec.assistant.crack.ui.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;
import com.ixtatec.assistant.crack.ui.market.download.DownloadInfoBuilder;
import com.ixtatec.assistant.crack.ui.market.download.DownloadRepository;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.ixtatec.assistant.plugin.entity.DownloadLinks;
import com.lantevik.download.providers.downloads.DownloadExtras;
import com.lantevik.download.providers.downloads.DownloadRequest;

import java.io.File;

/**
 * Starts the page's download in the download engine: the file at extraPath, saved under filename in
 * the download folder. The page location goes with it as the from-type and playType as the
 * from-info. The download is recorded with the market's downloads; the started broadcast, and the
 * finished one that their sync sends, bring the status back to the page.
 */
class EnqueueDownloadTask implements Runnable {
    final JsPlugin plugin;
    final String extraPath;
    final String gameId;
    final String filename;
    final String playType;

    EnqueueDownloadTask(JsPlugin plugin, String extraPath, String gameId, String filename, String playType) {
        this.plugin = plugin;
        this.extraPath = extraPath;
        this.gameId = gameId;
        this.filename = filename;
        this.playType = playType;
    }

    @Override
    public void run() {
        Context context = plugin.mContext;
        DownloadExtras extras = new DownloadInfoBuilder()
                .setTitle(filename)
                .setGameId(gameId)
                .setDownloadUrl(extraPath)
                .setFromType(plugin.getPageLocation())
                .setFromInfo(playType)
                .build();
        DownloadRequest request = new DownloadRequest(Uri.parse(extraPath)).setTitle(filename).setExtras(extras);
        File folder = DownloadHelper.getDownloadFolder();
        if (folder != null && !TextUtils.isEmpty(filename)) {
            request.setDestinationUri(Uri.fromFile(new File(folder, filename.replace('/', '_').replace('\\', '_'))));
        }
        long id = DownloadHelper.getDownloadManager().enqueue(request);
        // recorded with the market's downloads, whose sync sends the finished broadcast
        GameDownloadInfo info = new GameDownloadInfo();
        info.setDownloadLinks(new DownloadLinks(null));
        info.setGameId(gameId);
        info.setGameName(filename);
        info.setPkgName(filename);
        info.setDownloadId(id);
        info.setDownloadStatus(2);
        DownloadRepository repository = DownloadRepository.getInstance(context);
        if (repository.findByGameId(gameId) != null) {
            repository.updateDownload(info);
        } else {
            repository.saveDownload(info);
        }

        Intent intent = new Intent("downloadjsinterface.download.started");
        intent.putExtra("extra_gameid", gameId);
        intent.putExtra("extra_pkgname", filename);
        context.sendBroadcast(intent);
    }
}
