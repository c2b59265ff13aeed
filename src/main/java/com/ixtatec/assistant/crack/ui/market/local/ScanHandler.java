/*
 * Runs a full scan on the manager's scan thread for each message, whatever its what value. It
 * loads cached rows and replaces manager.gameFiles with an empty list. When external storage is
 * mounted, it walks a fixed set of folders under each storage path through scanDirectory.
 * Afterwards it rewrites the provider table, notifies listeners, reloads to refresh the
 * uninstalled count and broadcasts action_gazip_founded.
 */
package com.ixtatec.assistant.crack.ui.market.local;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ixtatec.assistant.crack.C;
import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;
import com.ixtatec.assistant.crack.ui.market.download.GameFile;
import com.ixtatec.assistant.crack.util.SystemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ScanHandler extends Handler {
	final LocalGameManager manager;

	ScanHandler(LocalGameManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message message) {
		int msg = message.what;
		Log.e("LanteVik", "start local scan ...");
		// Loaded before the walk so that scanDirectory can reuse entries whose path, length and
		// time are unchanged.
		HashMap cachedFilesMap = manager.loadCachedFiles();
		manager.gameFiles = new ArrayList();
		File root = null;
		// Stays empty if the state query throws, which fails the mounted check and skips the walk.
		String state = "";
		try {
			state = Environment.getExternalStorageState();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			manager.scannedCount = 0;
			List<String> sLists = SystemInfo.queryAllSdcardPath();
			for (String path : sLists) {
				root = new File(path);
				// scan files
				manager.scanDirectory(GameFile.PathType.SYSTEM_DOWNLOADS, root, cachedFilesMap,
						manager.gameFiles, false);

				// This folder does not depend on path, so it is scanned once per storage path;
				// scanDirectory filters the repeats by path.
				root = DownloadHelper.getDownloadFolder();

				// scan files
				manager.scanDirectory(GameFile.PathType.SYSTEM_DOWNLOADS, root, cachedFilesMap,
						manager.gameFiles, false);
				
				// Only this folder and the next are walked recursively; the others are scanned at
				// top level only.
				root = new File(path, "BaiduNetDisk");

				// scan files
				manager.scanDirectory(GameFile.PathType.SYSTEM_DOWNLOADS, root, cachedFilesMap,
						manager.gameFiles, true);

				root = new File(path, C.GDT_DOWNLOAD_FOLDER);
				manager.scanDirectory(GameFile.PathType.SYSTEM_DOWNLOADS, root, cachedFilesMap,
                        manager.gameFiles, true);

				root = new File(path, "QQBrowser/其他");

				// scan files
				manager.scanDirectory(GameFile.PathType.SYSTEM_DOWNLOADS, root, cachedFilesMap,
						manager.gameFiles, false);
				root = new File(path, "UCDownloads");
				manager.scanDirectory(GameFile.PathType.SYSTEM_DOWNLOADS, root, cachedFilesMap,
						manager.gameFiles, false);
				root = new File(path, "baidu/flyflow/downloads");
				manager.scanDirectory(GameFile.PathType.SYSTEM_DOWNLOADS, root, cachedFilesMap,
						manager.gameFiles, false);
				root = new File(path, "kbrowser_fast/download");
				manager.scanDirectory(GameFile.PathType.SYSTEM_DOWNLOADS, root, cachedFilesMap,
						manager.gameFiles, false);
				root = new File(path, "360Browser/download");
				manager.scanDirectory(GameFile.PathType.SYSTEM_DOWNLOADS, root, cachedFilesMap,
						manager.gameFiles, false);

				// The only folder here tagged GDT_DOWNLOADS.
				root = new File(path, "GDTDOWNLOAD/apk");
				manager.scanDirectory(GameFile.PathType.GDT_DOWNLOADS, root, cachedFilesMap,
						manager.gameFiles, false);

				// scan the named subfolder if one was found, else the folder itself
				File sBrowser = new File(path, "yunpan");
				File tencentFlyFlow = sBrowser;
				manager.findDirectory(sBrowser, "link_share");
				manager.scanDirectory(GameFile.PathType.SYSTEM_DOWNLOADS,
						manager.foundDirectory != null ? manager.foundDirectory
								: tencentFlyFlow, cachedFilesMap, manager.gameFiles, false);

				sBrowser = new File(path, "ecloud");
				File dianxinCloudDisk = sBrowser;
				manager.findDirectory(sBrowser, "文档");
				manager.scanDirectory(GameFile.PathType.SYSTEM_DOWNLOADS,
						manager.foundDirectory != null ? manager.foundDirectory
								: dianxinCloudDisk, cachedFilesMap, manager.gameFiles, false);
			}
		}

		// saveFiles does nothing for an empty list, so a scan that finds no files leaves the
		// earlier rows in place.
		manager.saveFiles(manager.gameFiles);
		// Listeners run on this scan thread, before loadGameFiles recounts uninstalled entries.
		manager.notifyListeners();
		manager.loadGameFiles();
		
		IPlayApplication.getApplication()
				.sendBroadcast(new Intent("action_gazip_founded"));
		Log.e("LanteVik", "local scan finished total count:" + manager.gameFiles.size());
	}
}
