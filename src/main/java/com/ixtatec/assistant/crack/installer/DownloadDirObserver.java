/*
 * Watches one directory for files that have finished being written, and decides whether such a
 * file is a game data package to offer for install. On each close-after-write event it picks a
 * candidate. A plain file is taken as it is, while a few known download subdirectories give their
 * most recently modified file, kept only if recent. Apk files whose watched directory sits inside
 * a GDTDOWNLOAD directory go to LocalGameManager. Any other written file is parsed as a GameFile,
 * and if it is a gazip package and the candidate ends in .gazip or .zip,
 * InstallHelperFoundActivity is started with the candidate's path.
 */
package com.ixtatec.assistant.crack.installer;

import android.content.Intent;
import android.os.FileObserver;
import android.text.TextUtils;
import android.util.Log;

import com.ixtatec.assistant.crack.ApiPaths;
import com.ixtatec.assistant.crack.ui.market.download.GameFile;
import com.ixtatec.assistant.crack.ui.market.local.LocalGameManager;

import java.io.File;

public class DownloadDirObserver extends FileObserver {
    private String watchPath;
    final InstallService service;

    public DownloadDirObserver(InstallService service, String watchPath) {
        super(watchPath);
        this.service = service;
        this.watchPath = watchPath;
        // Watching begins inside the constructor, and events are delivered on FileObserver's own
        // thread rather than the caller's.
        startWatching();
        Log.e("LanteVik", "Monitor : " + this.watchPath);
    }

    @Override
    public void onEvent(int event, String file) {
        // The mask test ignores any other event bits set alongside CLOSE_WRITE, and events with a
        // null or empty name are dropped.
        if ((event & FileObserver.CLOSE_WRITE) == FileObserver.CLOSE_WRITE && !TextUtils.isEmpty(file)) {
            File checkFile = new File(watchPath, file);
            if (checkFile.exists()) {
                File watchFile = null;
                if (checkFile.isDirectory() && (TextUtils.equals(checkFile.getName(), "BaiduNetDisk")
                        || TextUtils.equals(checkFile.getName(), ApiPaths.DOWNLOAD_DIR)
                        || TextUtils.equals(checkFile.getName(), "UCDownloads")
                        || TextUtils.equals(checkFile.getName(), "QQBrowser/其他")
                        || TextUtils.equals(checkFile.getName(), "GDTDOWNLOAD/apk"))) {
                    // Only direct children are scanned, and the file with the largest lastModified
                    // is kept; for example, children modified at 1000 and 2000 give the one at
                    // 2000. Subdirectories are skipped, and an empty or null listing leaves
                    // watchFile null.
                    long time = 0;
                    File[] list = checkFile.listFiles();
                    if (list != null && list.length > 0) {
                        for (File sub : list) {
                            if (sub.isFile() && sub.lastModified() > time) {
                                time = sub.lastModified();
                                watchFile = sub;
                            }
                        }
                    }
                } else if (checkFile.isDirectory()) {
                    // Any other directory gives no candidate, though the GameFile check below
                    // still runs on it.
                    watchFile = null;
                } else {
                    watchFile = checkFile;
                }
                // a file picked from a download directory must have been written within the last ten seconds
                if (checkFile.isDirectory() && watchFile != null) {
                   if (watchFile.lastModified() < System.currentTimeMillis() - 10000) {
                       watchFile = null;
                   }
                }

                Log.e("LanteVik", "FileObserver:" + Integer.toHexString(event) + " : " + watchFile);

                // checkFile's parent is the watched directory, so this asks whether that directory
                // lies directly inside one named GDTDOWNLOAD; such apk files skip the data-package
                // path entirely.
                if (file.endsWith(".apk") &&
                        checkFile.getParentFile().getParentFile().getName().equals("GDTDOWNLOAD")) {
                    LocalGameManager.getInstance().addFile(checkFile.getAbsolutePath());
                } else {

                    GameFile gfile;
                    try {
                        // The package check runs on the written file itself, not on the candidate,
                        // and any parse failure quietly ends handling of the event.
                        gfile = new GameFile(checkFile.getAbsolutePath());
                        gfile.parse();
                        if (!gfile.isGaZip()) return;
                    } catch (Exception e) {
                        return;
                    }

                    // For a download directory the activity gets its newest recent file rather
                    // than the event's file, and the extension test ignores case, so NAME.ZIP also
                    // matches.
                    if (watchFile != null && (watchFile.getName().toLowerCase().endsWith(".gazip")
                            || watchFile.getName().toLowerCase().endsWith(".zip"))) {
                        service.context.startActivity(
                                new Intent(service.context, InstallHelperFoundActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .putExtra("extra_file", watchFile.getAbsolutePath()));
                    }
                }
            }
        }
    }
}
