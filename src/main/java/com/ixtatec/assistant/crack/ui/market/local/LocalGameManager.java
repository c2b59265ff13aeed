/*
 * Keeps the list of local game archive files and mirrors it in LocalGameFileProvider rows. scan
 * posts to a ScanHandler on the "filescanner" thread. That handler reads the cached rows, walks
 * folders through scanDirectory, replaces the rows with saveFiles and wakes the listeners. addFile
 * and removeFile change the in-memory list and the rows one file at a time. loadGameFiles rebuilds
 * a sorted list from the rows and recounts uninstalled entries into preferences. gameFiles,
 * scannedCount and foundDirectory are shared between the scan thread and callers of the public
 * methods.
 */
package com.ixtatec.assistant.crack.ui.market.local;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.provider.LocalGameFileProvider;
import com.ixtatec.assistant.crack.ui.market.download.GameFile;
import com.ixtatec.assistant.crack.ui.market.download.GameFileParseFailedExpection;
import com.ixtatec.assistant.crack.util.ParcelableUtil;
import com.ixtatec.assistant.crack.util.PreferencesUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LocalGameManager {
	private static LocalGameManager instance;

	/**
	 * Number of rows not installed; loadGameFiles resets and recounts it, removeFile lowers it,
	 * and both save it through PreferencesUtils.
	 */
	private int uninstalledCount = 0;

    /**
     * Null until a scan or addFile creates it; the scan handler replaces it with a fresh list at
     * the start of each scan.
     */
    List gameFiles;
	/**
	 * Reset per scan when storage is mounted; counts every file scanDirectory accepts, including
	 * ones already present in gameFiles.
	 */
	int scannedCount = 0;
	private ScanHandler scanHandler;
	private HandlerThread scanThread;
    private HandlerThread parseThread;
	/**
	 * Entries are read as WeakReference wrappers around ScanListener, so notifyListeners can drop
	 * listeners that were collected.
	 */
	private List listeners = new ArrayList();
	private PackageManager packageManager;

	/**
	 * The scan thread must be started before getLooper is called, since ScanHandler needs its
	 * looper.
	 */
	private LocalGameManager() {
		scanThread = new HandlerThread("filescanner");
		scanThread.start();
		scanHandler = new ScanHandler(this, scanThread.getLooper());
		packageManager = IPlayApplication.getApplication().getPackageManager();
        parseThread = new HandlerThread("fileParser");
        parseThread.start();
	}

	/**
	 * Lazily creates the single instance on first call, which also starts both worker threads.
	 */
	public static LocalGameManager getInstance() {
		if (instance == null) {
			instance = new LocalGameManager();
		}
		return instance;
	}

	/**
	 * Only queues message 0 and returns; results arrive later through listeners and the
	 * action_gazip_founded broadcast.
	 */
	public void scan() {
		scanHandler.sendEmptyMessage(0);
	}

	/**
	 * Matches fileName against absolute paths, removes the match from the list, deletes its
	 * provider row by file_path, updates the saved uninstalled count and broadcasts the game id.
	 * Nothing happens when gameFiles is null or empty.
	 */
	public void removeFile(String fileName) {

        if(gameFiles != null && gameFiles.size() != 0) {
            GameFile gf = null;
            // The loop continues after a hit, so with duplicate paths the last match is removed.
            for(GameFile g : (List<GameFile>) gameFiles) {
                if(g.getAbsolutePath().equals(fileName)) {
                    gf = g;
                }
            }

            if(gf != null) {
                gameFiles.remove(gf);
            }

            try {
                IPlayApplication.getApplication().getContentResolver().delete(LocalGameFileProvider.CONTENT_URI, "file_path=?", new String[] { fileName });
            } catch(Exception e) {
                Log.e("LanteVik", "delete local file record failed");
                e.printStackTrace();
            }

            try {
                // getPackageInfo throws when the package is not installed, and that case lowers
                // uninstalledCount before it is saved.
                IPlayApplication.getApplication().getPackageManager().getPackageInfo(gf.getPackageName(), 0);
            } catch (Exception e) {
                uninstalledCount--;
            }

            PreferencesUtils.saveUninstalledCnt(uninstalledCount);

            if(gf != null) {
                final Intent intent = new Intent("com.lantevik.download.intent.action.DELETE_DOWNLOAD");
                intent.putExtra("game_id", gf.getGameId());
                IPlayApplication.getApplication().sendBroadcast(intent);
            }
        }
	}
	/**
	 * Returns early when the list already holds this path with the same length and modification
	 * time. Otherwise it sets the path type, appends the file, inserts a row and reloads from the
	 * provider. It then parses on a new thread, which updates the row afterwards.
	 */
	public void addFile(String fileName) {
		GameFile file = new GameFile(fileName);
		if (gameFiles == null) {
			gameFiles = new ArrayList();
		}
		for (int i = gameFiles.size() - 1; i >= 0; i--) {
			GameFile f = (GameFile) gameFiles.get(i);
			if (isSameFile(file, f)) {
				// already exists
				return;
			}
		}

        // Case-insensitive substring test: a path such as /sdcard/GDTDOWNLOAD/apk/a.apk becomes
        // GDT_DOWNLOADS, and anything else becomes SYSTEM_DOWNLOADS.
        if(fileName.toLowerCase().contains("gdtdownload"))
            file.setPathType(GameFile.PathType.GDT_DOWNLOADS);
        else
		    file.setPathType(GameFile.PathType.SYSTEM_DOWNLOADS);
		gameFiles.add(file);
		insertFile(file);
		// The returned list is discarded; the call only refreshes uninstalledCount and the saved
		// count.
		loadGameFiles();
        new Thread(new GameFileParseTask(this, file)).start();
	}

	final void notifyListeners() {
		synchronized (listeners) {
			// Walks backwards so that remove(i) on a cleared reference does not shift entries
			// still to be visited; callbacks run on the caller's thread while the listeners lock
			// is held.
			for (int i = listeners.size() - 1; i >= 0; i--) {
				ScanListener scanListener = (ScanListener) ((WeakReference) listeners
						.get(i)).get();
				if (scanListener == null) {
					listeners.remove(i);
				} else {
					scanListener.onFilesUpdated();
				}
			}
		}
	}

	/**
	 * Set by findDirectory on a match and read by ScanHandler to pick the folder to scan.
	 */
	public File foundDirectory = null;

	// Searches the subdirectories for one named dirName and keeps it in foundDirectory.
	public void findDirectory(File folder, String dirName) {
		if (folder.exists() && folder.isDirectory()) {
			File[] files = folder.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				final File f = files[i];
				if (f.isDirectory()) {
					final String name = f.getName();
					if (TextUtils.equals(name, dirName)) {
						foundDirectory = f;
					} else {
						// Recurses into each non-matching subdirectory, so a later match
						// overwrites an earlier one.
						findDirectory(f, dirName);
					}
				} else if (f.isFile()) {
					return;
				}
			}
		}
	}
	
	public int getUninstalledCount() {
		return uninstalledCount;
	}

	/**
	 * Builds a new list from every provider row, keeps only rows whose file exists, and sorts it
	 * newest first. Rows that throw while being built are skipped. uninstalledCount counts rows
	 * not installed even when their file is missing, and is then saved to preferences.
	 */
	public synchronized List loadGameFiles() {
		List files = new ArrayList();

        Cursor c = IPlayApplication.getApplication().getContentResolver().query(LocalGameFileProvider.CONTENT_URI, null, null, null, null);
        uninstalledCount = 0;
        if(c != null) {
            GameFile file;
            while(c.moveToNext()){
                try {
                    file = new GameFile(c);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }

                if (file.exists()) {
                    files.add(file);
                }
                if (!file.getIsInstalled()) {
                    uninstalledCount++;
                }
            }
            c.close();
        }

		Collections.sort(files, new FileModifiedComparator(this));
        PreferencesUtils.saveUninstalledCnt(uninstalledCount);
		return files;
	}

	/**
	 * Adds each non-empty file under folder to gameFiles when it is an unchanged cache entry, or
	 * an .apk, .gazp, .gazip or .zip that parses. Parse failures are logged and skipped.
	 * Subfolders are visited only when recursive is true.
	 */
	final void scanDirectory(GameFile.PathType pathType, File folder, HashMap cachedFilesMap,
			List gameFiles, boolean recursive) {
		if (folder == null || !folder.isDirectory() || !folder.exists()) {
			return;
		}
		GameFile file;
		File[] files = folder.listFiles();
		if (files == null || files.length < 1) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			File f = files[i];
			if (f.isDirectory()) {
				if (recursive) {
					scanDirectory(pathType, f, cachedFilesMap, gameFiles, recursive);
				}
			} else if (f.isFile() && f.length() > 0) {
				file = (GameFile) cachedFilesMap.get(f.getAbsolutePath());

				// A cache hit needs the same path, length and modification time, so a file
				// replaced on disk is parsed again.
				if (file != null && isSameFile(f, file)) {
					// found from cache
					Log.e("LanteVik", "find cached : " + f.getAbsolutePath());
				} else {
					// Lower-cased first, so Game.APK matches .apk.
					String fName = f.getName().toLowerCase();
					if (fName.endsWith(".apk") || fName.endsWith(".gazp")
							|| fName.endsWith(".gazip") || fName.endsWith(".zip")) {
						try {
							file = new GameFile(f.getAbsolutePath());
                            file.parse();
							file.setPathType(pathType);
							Log.e("LanteVik", "find OK:" + f.getAbsolutePath());
						} catch (GameFileParseFailedExpection e) {
							file = null;
							Log.e("LanteVik", "find error:" + f.getAbsolutePath());
							e.printStackTrace();
						}
					}
				}

				if (file != null) {
					scannedCount++;
					
					// Checks for duplicates by absolute path, since the same folder can be reached
					// from more than one root.
					boolean isExists = false;
					for (GameFile f1 : (List<GameFile>) gameFiles) {
						if (file.getAbsolutePath().equals(f1.getAbsolutePath())) {
							isExists = true;
						}
					}
					if(!isExists) {
						gameFiles.add(file);
					}
				}
			}
		}
	}

	/**
	 * True only when both exist, the paths are equal, and the on-disk length and time equal the
	 * values the GameFile reports.
	 */
	private boolean isSameFile(File file, GameFile gFile) {
		return file.exists()
				&& gFile.exists()
				&& file.getAbsolutePath()
                .equals(gFile.getAbsolutePath())
				&& file.length() == gFile.getFileLength()
				&& file.lastModified() == gFile.getLastModifiedTime();
	}

	/**
	 * Maps absolute path to a GameFile built from each row and parsed again. Rows whose file is
	 * gone, or that throw, are left out, and a failed query yields an empty map.
	 */
	final HashMap loadCachedFiles() {
        Cursor cursor = null;
		HashMap cache = new HashMap();
		ContentResolver contentResolver = IPlayApplication.getApplication()
				.getContentResolver();
		try {
			cursor = contentResolver.query(LocalGameFileProvider.CONTENT_URI, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					try {
						GameFile file = new GameFile(cursor);
                        file.parse();
						if (file != null && file.exists()) {
							cache.put(file.getAbsolutePath(), file);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
            if(cursor != null)
			    cursor.close();
        }
		return cache;
	}

	/**
	 * Replaces the whole table by deleting every row and then bulk-inserting one row per file. A
	 * null or empty list leaves the table untouched.
	 */
	void saveFiles(List files) {
		if (files != null && files.size() > 0) {
			ContentResolver contentResolver = IPlayApplication.getApplication()
					.getContentResolver();

            contentResolver.delete(LocalGameFileProvider.CONTENT_URI, null, null);
			int cnt = files.size();
			ContentValues[] contentValuess = new ContentValues[cnt];
			for (int i = 0; i < cnt; i++) {
				GameFile f = (GameFile) files.get(i);
				ContentValues cv = new ContentValues(8);
				cv.put("file_path", f.getAbsolutePath());
				cv.put("file_length", f.length());
				cv.put("is_gazip", f.isGaZip() ? 1 : 0);
				cv.put("label", f.getLabel());
				cv.put("last_modified_time", f.getLastModifiedTime());
				cv.put("package_path", f.getPackagePath());
				cv.put("pakcage_name", f.getPackageName());
				cv.put("path_type", f.getPathType().getValue());
				cv.put("ver_code", f.getVersionCode());
				cv.put("ver_name", f.getVersionName());
				cv.put("ver_code_by_gg", f.getGGvercode());
				cv.put("icon", f.getIcon());
				cv.put("is_installed", f.getIsInstalled() ? 1 : 0);
				cv.put("is_parsed", f.isParsed() ? 1 : 0);
				cv.put("gameId", f.getGameId());

                try {
                    // package_info is the only column toContentValues lacks; if marshalling
                    // throws, the row is stored without it.
                    cv.put("package_info", ParcelableUtil.marshall(f.getPackageInfo()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                contentValuess[i] = cv;
			}
            try {
			    contentResolver.bulkInsert(LocalGameFileProvider.CONTENT_URI, contentValuess);
            } catch(Exception e) {
                e.printStackTrace();
            }
		}
	}

    /**
     * Same columns as saveFiles except package_info; insertFile and updateFile both use it.
     */
    private ContentValues toContentValues(GameFile f) {
        ContentValues cv = new ContentValues(8);
        cv.put("file_path", f.getAbsolutePath());
        cv.put("file_length", f.length());
        cv.put("is_gazip", f.isGaZip() ? 1 : 0);
        cv.put("label", f.getLabel());
        cv.put("last_modified_time", f.getLastModifiedTime());
        cv.put("package_path", f.getPackagePath());
        cv.put("pakcage_name", f.getPackageName());
        cv.put("path_type", f.getPathType().getValue());
        cv.put("ver_code", f.getVersionCode());
        cv.put("ver_name", f.getVersionName());
        cv.put("ver_code_by_gg", f.getGGvercode());
        cv.put("icon", f.getIcon());
        cv.put("is_installed", f.getIsInstalled() ? 1 : 0);
        cv.put("is_parsed", f.isParsed() ? 1 : 0);
        cv.put("gameId", f.getGameId());
        return cv;
    }

    /**
     * Synchronized on the manager, like updateFile and loadGameFiles, so these provider calls do
     * not overlap each other.
     */
    public synchronized void insertFile(GameFile f) {
        try {
            IPlayApplication.getApplication().getContentResolver().insert(LocalGameFileProvider.CONTENT_URI, toContentValues(f));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on file_path, so if removeFile deleted the row first, no row is updated.
     */
    public synchronized void updateFile(GameFile f) {
        try {
            IPlayApplication.getApplication().getContentResolver().update(LocalGameFileProvider.CONTENT_URI, toContentValues(f),
                    "file_path=?", new String[] { f.getAbsolutePath() });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
