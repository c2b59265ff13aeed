/*
 * Runs game package installation as a process-wide singleton. Callers enqueue archive or apk
 * paths, and package add and remove broadcasts arrive through PackageIntentReceiver. All of these
 * become messages for one background HandlerThread, so tasks are handled one after another. A task
 * either installs a plain apk or, for a gazip archive, reads cfg.json, extracts the apk and data
 * files, compares signatures with any installed copy and then starts the install screen. UI
 * feedback is posted to a main-looper handler, and progress and results fan out to the registered
 * InstallListener objects under the lock of the listeners list.
 */
package com.ixtatec.assistant.crack.installer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Message;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.lantevik.download.providers.downloads.DownloadsContract;
import com.lantevik.ui.proxy.DummyInstallActivity;
import com.ixtatec.assistant.crack.ApiPaths;
import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.LocalGameDao;
import com.ixtatec.assistant.crack.provider.resource.ResourceStore;
import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;
import com.ixtatec.assistant.crack.ui.market.download.GameFile;
import com.ixtatec.assistant.crack.ui.market.local.LocalGameManager;
import com.ixtatec.assistant.crack.util.CompressionUtils;
import com.ixtatec.assistant.crack.util.MessageDigestUtil;
import com.ixtatec.assistant.crack.util.SystemInfo;
import com.ixtatec.assistant.crack.widgets.ToastHelper;
import com.ixtatec.assistant.plugin.GameCard;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import android.content.BroadcastReceiver;

public class InstallService {
	Context context;
	InstallNotificationHandler uiHandler;
	Notification notification;
	NotificationManager notificationManager;
	/**
	 * Registered InstallListener objects. Every access synchronizes on this list. Notifications
	 * walk it from the end, so a listener that removes itself during a callback (the lock is
	 * reentrant) does not shift entries that are still to be visited.
	 */
	private List listeners = new ArrayList();
	private List downloadDirs = new ArrayList();
	/**
	 * Install thread and its handler: everything posted to workHandler is handled on this single
	 * thread.
	 */
	private HandlerThread installThread;
	private InstallMessageHandler workHandler;
	private InstallService.PackageIntentReceiver packageReceiver;
	private static InstallService instance;

	/**
	 * The thread is started before workHandler is created because the handler needs its looper.
	 * The package receiver is registered on the given context, which the instance keeps for its
	 * whole lifetime.
	 */
	private InstallService(Context context) {
		this.context = context;
		this.uiHandler = new InstallNotificationHandler(this,
				context.getMainLooper());
		this.installThread = new HandlerThread("install_file");
		this.installThread.start();
		this.workHandler = new InstallMessageHandler(this,
				installThread.getLooper());
		this.notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		this.notification = new NotificationCompat.Builder(context)
				.setAutoCancel(true).setTicker("正在安装游戏数据包")
				.setWhen(System.currentTimeMillis()).setOngoing(true)
				.setSmallIcon(R.drawable.ic_launcher_hi)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText("正在安装游戏数据包")
				.setContentIntent(PendingIntent.getActivity(context, 0,
						new Intent(), 0)).build();
		this.packageReceiver = new InstallService.PackageIntentReceiver(this);
		// Package broadcasts carry a package: data URI, so without the data scheme the filter
		// would match none of them.
		IntentFilter intentFilter = new IntentFilter(
				Intent.ACTION_PACKAGE_ADDED);
		intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		intentFilter.addDataScheme("package");
		this.context.registerReceiver(this.packageReceiver, intentFilter);
		// For every storage root there is one observer for each fixed subfolder plus one for the
		// root itself, giving eight per root.
		Iterator iterator = SystemInfo.queryAllSdcardPath().iterator();
		while (iterator.hasNext()) {
			String sdcardPath = (String) iterator.next();
			downloadDirs.add(new DownloadDirObserver(this, new File(sdcardPath, ApiPaths.DOWNLOAD_DIR).getAbsolutePath()));
			downloadDirs.add(new DownloadDirObserver(this, new File(sdcardPath, "BaiduNetDisk").getAbsolutePath()));
			downloadDirs.add(new DownloadDirObserver(this, new File(sdcardPath, "QQBrowser/其他").getAbsolutePath()));
			downloadDirs.add(new DownloadDirObserver(this, new File(sdcardPath, "UCDownloads").getAbsolutePath()));
			downloadDirs.add(new DownloadDirObserver(this, new File(sdcardPath, "baidu/flyflow/downloads").getAbsolutePath()));
			downloadDirs.add(new DownloadDirObserver(this, new File(sdcardPath, "kbrowser_fast/download").getAbsolutePath()));
			downloadDirs.add(new DownloadDirObserver(this, new File(sdcardPath, "GDTDOWNLOAD/apk").getAbsolutePath()));
			downloadDirs.add(new DownloadDirObserver(this, sdcardPath));
		}
	}

	/**
	 * Creates the singleton on first use; later calls return the same instance and ignore their
	 * context argument.
	 */
	public static InstallService getInstance(Context context) {
		if (instance == null)
			instance = new InstallService(context);
		return instance;
	}

	/**
	 * Moves the records of a renamed file to its new path. First the download provider row whose
	 * _data equals oldPath is updated, then the local game record found by that file name. If no
	 * row matches, downloadId stays 0 and the provider is left untouched. A null cursor skips the
	 * provider step but still updates the game record.
	 */
	private void updateGameFilePath(String oldPath, String newPath) {
		String dataColumn = "_data";
		String selection = String.format("%s=?", new Object[] { dataColumn });
		String[] selectionArgs;
		try {
			// Round-trips the path through the platform default charset and UTF-8; if UTF-8 is
			// unavailable, the raw path is used.
			String encodedOldPath = new String(oldPath.getBytes(), "UTF-8");
			selectionArgs = new String[] { encodedOldPath };
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			selectionArgs = new String[] { oldPath };
		}
		long downloadId = 0L;
		Cursor cursor = this.context.getContentResolver().query(
				DownloadsContract.CONTENT_URI, new String[] { "_id" }, selection,
				selectionArgs, null);
		if (cursor != null) {
			// Only the first matching row is used if several share the path.
			if (cursor.moveToFirst())
				downloadId = cursor.getLong(cursor
						.getColumnIndex("_id"));
			cursor.close();
			if (downloadId > 0L) {
				String idSelection = String.format("%s=?", new Object[] { "_id" });
				String[] idSelectionArgs = new String[1];
				idSelectionArgs[0] = String.valueOf(downloadId);
				String encodedNewPath;
				try {
					encodedNewPath = new String(newPath.getBytes(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					encodedNewPath = newPath;
				}
				ContentValues contentValues = new ContentValues();
				contentValues.put("_data", encodedNewPath);
				this.context.getContentResolver().update(
						DownloadsContract.CONTENT_URI, contentValues,
						idSelection, idSelectionArgs);
			}
		}
		GameCard gameCard = LocalGameDao.getInstance(this.context)
				.getByFileName(oldPath);
		if (gameCard != null) {
			gameCard.setFile(newPath);
			LocalGameDao.getInstance(this.context).update(gameCard);
		}
	}

	/**
	 * Queues an install task (what 0) with the file's path, length and gazip flag; the work runs
	 * later on the install thread.
	 */
	public void enqueueGameFile(GameFile gamefile, long length) {
		this.workHandler
				.obtainMessage(
						0,
						new PackageEntry(gamefile.getAbsolutePath(),
								length, gamefile.isGaZip())).sendToTarget();
	}

	public void enqueueFile(String path, long length) {
		this.workHandler.obtainMessage(0,
				new PackageEntry(path, length)).sendToTarget();
	}

	public void enqueueFileWithOptions(String path,
			String label, long length, boolean autoStart,
			boolean silent) {
		this.workHandler.obtainMessage(
				0,
				new PackageEntry(path, label, length,
						autoStart, silent)).sendToTarget();
	}

	/**
	 * Package broadcasts are forwarded as what 1 and what 2, so they are handled on the install
	 * thread in order with install tasks.
	 */
	public void notifyPackageAdded(String packageName) {
		this.workHandler.obtainMessage(1, packageName).sendToTarget();
	}

	public void notifyPackageRemoved(String packageName) {
		this.workHandler.obtainMessage(2, packageName).sendToTarget();
	}

	/**
	 * Handles one queued entry on the install thread. Unverified entries go straight to
	 * installApk. Otherwise the file is treated as a gazip. Any exception along the way, including
	 * the one thrown for an unexpected checkApkState result, lands in the catch block.
	 */
	void processInstallTask(PackageEntry entry) {
		try {
			if (!entry.verified) {
				installApk(entry.path);
				return;
			}
			// An apk-named gazip is renamed first and its stored paths updated
			if (entry.path.endsWith(".apk")) {
				// Example: /x/game.apk becomes /x/game.gazip, because the last four characters are
				// dropped before the new suffix is added.
				String gazipPath = entry.path.substring(0,
						-4 + entry.path.length())
						+ ".gazip";
				String oldPath = entry.path;
				new File(entry.path).renameTo(new File(gazipPath));
				entry.path = gazipPath;
				updateGameFilePath(oldPath, gazipPath);
			}
			// cfg.json names the apk entry (pkgfile), an optional plugin and the data files; the
			// apk entry is then extracted to the path that unzipSpecialFile returns.
			InstallConfig config = parseInstallConfig(CompressionUtils
					.unzipTextFile(entry.path, "cfg.json"));
			config.gazipPath = entry.path;
			config.apkPath = CompressionUtils.unzipSpecialFile(
					entry.path, config.pkgFile);
			config.packageInfo = this.context.getPackageManager().getPackageArchiveInfo(config.apkPath, 0);
			// If the package manager cannot parse the extracted file, the task ends after posting
			// message 4 to the UI handler and skips the fallback in the catch block.
			if (config.packageInfo == null){
				uiHandler.sendEmptyMessage(4);
				return;
			}
			
			// 0 means there is no installed copy or the signatures match. 1 means a signature
			// mismatch with the installed app, and the config is handed to the UI handler. -1
			// means an empty path, which reaches the default branch and then the catch block.
			switch (checkApkState(config.apkPath)) {
			case 0:
				if((!entry.autoStart || unpackGameData(config, entry)) && entry.silent) {
				    // The extracted apk may no longer exist at this point, so it is taken out of
				    // the archive again before use.
				    if(!new File(config.apkPath).exists())
				    	config.apkPath = CompressionUtils.unzipSpecialFile(entry.path, config.pkgFile);
				    if(!entry.silent || !entry.autoStart)
				    	installApk(config.apkPath);
				}
				break;
			case 1:
				uiHandler.obtainMessage(3, config).sendToTarget();
				break;
			default:
				throw new Exception();
			}
		} catch (Exception e) {
			Log.w("LanteVik", "Not a gazip ... ");
			if (!ResourceStore.tryInstallResource(IPlayApplication.getApplication(),
					entry.path))
				try {
					installApk(entry.path);
				} catch (Exception exception) {
				}
		}
	}

	/**
	 * Marks the first local game file with this package name as installed, saves it and reloads
	 * the list. The change broadcast is sent even when nothing matched, so receivers refresh
	 * either way.
	 */
	final void markGameInstalled(String packageName) {
		Iterator iterator = LocalGameManager.getInstance().loadGameFiles()
				.iterator();
		while (iterator.hasNext()) {
			GameFile gameFile = (GameFile) iterator.next();
			if (!TextUtils.equals(gameFile.getPackageName(), packageName))
				continue;
			gameFile.setIsInstalled(true);
			LocalGameManager.getInstance().updateFile(gameFile);
			LocalGameManager.getInstance().loadGameFiles();
			break;
		}
		Intent intent = new Intent();
		intent.setAction("action_local_file_changed");
		this.context.sendBroadcast(intent);
	}

	/**
	 * Delivers an error to every listener, newest first. An exception in one listener is swallowed
	 * so the rest are still called.
	 */
	final void notifyError(String error) {
		synchronized (this.listeners) {
			for (int i = -1 + this.listeners.size(); i >= 0; i--) {
				try {
					((InstallListener) this.listeners.get(i))
							.onError(error);
				} catch (Exception exception) {
				}
			}
		}
	}

	/**
	 * Runs on the install thread and blocks it while the prompt is open. Installs the optional
	 * plugin, clears old .obb files for the package, checks free space, shows
	 * InstallHelperPromptActivity, waits, then unzips the data entries with progress reports.
	 * Returns true only when the unzip succeeds; an empty dataMap, too little space or a failed
	 * unzip all give false. Message 1 goes to the UI handler on both return paths.
	 */
	private boolean unpackGameData(InstallConfig config, PackageEntry packageentry) {
		boolean unpacked = false;
		setProgressVisible(false);
		Message message = this.uiHandler.obtainMessage(0, "点击查看安装进度");
		message.sendToTarget();
		if (!TextUtils.isEmpty(config.pluginFile))
			try {
				String pluginPath = CompressionUtils.unzipSpecialFile(
						config.gazipPath, config.pluginFile);
				ResourceStore.installPlugin(this.context, pluginPath);
				// The extracted plugin file is deleted once installPlugin returns. A failure only
				// prints the stack trace, and unpacking continues.
				new File(pluginPath).delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		// Existing .obb files in the package's obb folder are removed before new data is written;
		// other files and subfolders there are left alone.
		File obbFolder = new File(Environment.getExternalStorageDirectory(),
				"android/obb/" + config.packageInfo.packageName);
		if ((obbFolder.exists()) && (obbFolder.isDirectory())) {
			File[] obbFiles = obbFolder.listFiles();
			if (obbFiles != null) {
				for (File obbFile : obbFiles) {
					if ((obbFile.isFile())
							&& (obbFile.getName().endsWith(".obb")))
						obbFile.delete();
				}
			}
		}
		if (config.dataMap.size() > 0) {
			// The bytes needed for all dataMap entries are compared with free space measured on
			// primary external storage.
			long neededBytes = CompressionUtils.calcUnzipSpace(
					config.gazipPath, config.dataMap);
			StatFs statFs = new StatFs(
					Environment.getExternalStorageDirectory()
							.getAbsolutePath());
			long freeBytes;
			// Before API 18, the block count is widened to long before multiplying: 2,000,000
			// blocks of 4096 bytes is 8,192,000,000, beyond the int range.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
				freeBytes = statFs.getAvailableBytes();
			else
				freeBytes = (long) statFs.getAvailableBlocks()
						* statFs.getBlockSize();
			// Example: with 50,000,000 bytes needed and 30,000,000 free, the warning screen opens
			// with both numbers and the method returns false without unpacking.
			if (neededBytes > freeBytes) {
				this.context
						.startActivity(new Intent(
								this.context,
								InstallHelperWarningActivity.class)
								.setFlags(
										Intent.FLAG_ACTIVITY_NEW_TASK)
								.putExtra("extra_free", freeBytes)
								.putExtra("extra_needed", neededBytes));
				this.uiHandler
						.sendEmptyMessage(1);
				return unpacked;
			}
			Intent intent = new Intent(this.context,
					InstallHelperPromptActivity.class);
			intent.putExtra("apkPath", config.apkPath);
			// installData is true only for an auto-start, non-silent entry; the variable is later
			// reused for the unzip result.
			if ((packageentry.autoStart)
					&& (!packageentry.silent))
				unpacked = true;
			intent.putExtra("installData", unpacked);
			intent.putExtra("gameName", packageentry.label);
			intent.setFlags(
					Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			this.context.startActivity(intent);
			// Wait until the prompt activity releases the condition
			InstallHelperPromptActivity.promptCondition.close();
			InstallHelperPromptActivity.promptCondition.block();
			// The start time goes to the progress handler together with the config.
			long time = System.currentTimeMillis();
			unpacked = CompressionUtils.unzip(config.gazipPath,
					config.dataMap,
					new InstallProgressHandler(this, config,
							time));
			// Listeners get the gazip path through onStatus only after a successful unzip.
			if (unpacked)
				notifyInstalled(config.gazipPath);
		}
		this.uiHandler
				.sendEmptyMessage(1);
		return unpacked;
	}

	/**
	 * Returns -1 with a toast for an empty path. Returns 1 when an app with the archive's package
	 * name is installed and its signature MD5 differs from the archive's. Returns 0 otherwise:
	 * file missing, package not installed, or signatures equal.
	 */
	private int checkApkState(String apkPath) {
		if (TextUtils.isEmpty(apkPath)) {
			ToastHelper.show(R.string.unit_exception2, true);
			return -1;
		} else {
			if (new File(apkPath).exists()) {
				PackageInfo packageInfo = this.context
						.getPackageManager()
						.getPackageArchiveInfo(apkPath, 0);
				try {
					if (!TextUtils.equals(
							MessageDigestUtil.getApkSignatureMD5(this.context.getPackageManager()
									.getPackageInfo(packageInfo.packageName, 0).applicationInfo.sourceDir),
							MessageDigestUtil.getApkSignatureMD5(apkPath))) {
						return 1;
					}
				} catch (PackageManager.NameNotFoundException nameNotFoundException) {
					return 0;
				}
			}
			return 0;
		}
	}

	/**
	 * Starts installing an apk through DummyInstallActivity and returns the archive's PackageInfo.
	 * Returns null for an empty path, a missing file or a signature conflict. On conflict it opens
	 * the system uninstall screen for the installed package and shows a toast instead of
	 * installing. Any exception during the signature check, including the package not being
	 * installed, is ignored and installation proceeds.
	 */
	public  PackageInfo installApk(String apkPath) {
		PackageInfo packageInfo = null;
		if (TextUtils.isEmpty(apkPath)) {
			ToastHelper.show(R.string.unit_exception2, true);
		} else if (new File(apkPath).exists()) {
			PackageInfo archiveInfo = this.context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
			try {
				if (!TextUtils.equals(MessageDigestUtil.getApkSignatureMD5(this.context.getPackageManager()
						.getPackageInfo(archiveInfo.packageName, 0).applicationInfo.sourceDir),
						MessageDigestUtil.getApkSignatureMD5(apkPath))) {
					Uri uri = Uri.parse(new StringBuilder()
							.append("package:")
							.append(archiveInfo.packageName)
							.toString());
					Intent uninstallIntent = new Intent(
							"android.intent.action.DELETE", uri);
					uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					this.context.startActivity(uninstallIntent);
					ToastHelper.show(R.string.sign_conflict_uninstall_first,
							true);
					return packageInfo;
				}
			} catch (Exception exception) {
			}
			Intent installIntent = new Intent(this.context, DummyInstallActivity.class);
			installIntent.putExtra("filePath", apkPath);
			installIntent.putExtra("pkgName", archiveInfo.packageName);
			installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.context.startActivity(installIntent);
			// The download record for this path gets install_state 1 once the install screen has
			// been started.
			DownloadHelper.updateDownloadExtra(apkPath, "install_state", 1);
			packageInfo = archiveInfo;
		} else {
			ToastHelper.show(R.string.unit_exception2, false);
		}
		return packageInfo;
	}

	/**
	 * Builds an InstallConfig from cfg.json text. Absent keys leave the defaults. A parse error is
	 * printed, and the config is returned with whatever fields were set before it.
	 */
	public static InstallConfig parseInstallConfig(String configText) {
		InstallConfig config = new InstallConfig();
		try {
			JSONObject json = new JSONObject(configText);
			if (json.has("gameid"))
				config.gameId = json
						.getString("gameid");
			if (json.has("label"))
				config.label = json.getString("label");
			if (json.has("icon"))
				config.icon = json.getString("icon");
			if (json.has("versionName"))
				config.versionName = json
						.getString("versionName");
			if (json.has("versionCode"))
				config.versionCode = json
						.getString("versionCode");
			if (json.has("ggvercode"))
				config.ggVersionCode = json
						.getString("ggvercode");
			if (json.has("packageName")) {
				config.packageName = json
						.getString("packageName");
			}
			// Entry names may use backslashes; they are converted to the platform separator before
			// being used for extraction.
			if (json.has("pkgfile")) {
				config.pkgFile = json.getString("pkgfile");
				config.pkgFile = config.pkgFile.replace("\\", File.separator);
			}
			if (json.has("plugin")) {
				config.pluginFile = json
						.getString("plugin");
				config.pluginFile = config.pluginFile.replace("\\", File.separator);
			}
			if (json.has("datas")) {
				List sdcardPaths = SystemInfo.queryAllSdcardPath();
				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(IPlayApplication
								.getApplication());
				String toExtSd = sharedPreferences.getString(
						"toExtSd", "0");
				String targetRoot = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				// Pick the target storage according to the "toExtSd" preference
				Iterator iterator = sdcardPaths.iterator();
				// The first storage path that matches wins, compared in lower case. With toExtSd
				// "1" it is one containing sdcard1 or extsdcard; with "0" it is one containing the
				// character 0. If none matches, or the preference holds another value, targetRoot
				// stays the primary external storage.
				while (iterator.hasNext()) {
					String newdir = (String) iterator.next();
					if (toExtSd.equals("1") && ((newdir.toLowerCase().contains("sdcard1"))
									|| (newdir.toLowerCase().contains("extsdcard")))) {
						Log.d("LanteVik", new StringBuilder()
								.append("installing to external storage -> ").append(newdir).toString());
						targetRoot = newdir;
						break;
					}
					if (toExtSd.equals("0") && newdir.toLowerCase().contains("0")) {
						Log.d("LanteVik", new StringBuilder()
								.append("installing to internal storage -> ")
								.append(newdir).toString());
						targetRoot = newdir;
						break;
					}
				}
				JSONArray datas = json
						.getJSONArray("datas");
				// Each element is "archiveName,targetPath" or just "archiveName", in which case
				// the name itself is resolved as the target. Example: "obb,/sdcard/Android/obb"
				// maps obb to targetRoot followed by /Android/obb.
				for (int i = 0; i < datas.length(); i++) {
					String[] paths = datas.getString(i).split(",");
					if ((paths == null) || (paths.length <= 0))
						continue;
					String entryName = paths[0];
					String targetPath;
					if (paths.length == 1)
						targetPath = resolveInstallPath(paths[0], targetRoot);
					else
						targetPath = resolveInstallPath(paths[1], targetRoot);
					config.dataMap.put(entryName, targetPath);
				}
				return config;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return config;
	}

	/**
	 * Maps a path from cfg.json onto this device. A leading /sdcard becomes the chosen storage
	 * root, and /data and /system become the platform data and root directories. Anything else is
	 * returned unchanged, and an empty value gives null. Example with root /storage/sdcard1:
	 * /sdcard/game/data becomes /storage/sdcard1/game/data, while /sdcardx is left as is.
	 */
	private static String resolveInstallPath(String value, String sdcardDir) {
		String str = value;
		if (TextUtils.isEmpty(value))
			return null;
		else {
			if (value.startsWith("/sdcard/") || value.equals("/sdcard"))
				str = value.replaceFirst("/sdcard", sdcardDir);
			else if (value.startsWith("/data/") || value.equals("/data"))
				str = value.replaceFirst("/data", Environment
						.getDataDirectory().getAbsolutePath());
			else if (value.startsWith("/system/") || value.equals("/system"))
				str = value.replaceFirst("/system", Environment
						.getRootDirectory().getAbsolutePath());
			return str;
		}
	}

	/**
	 * Posts the change to the main-looper handler, so it can be called from the install thread.
	 */
	public void setProgressVisible(boolean visible) {
		this.uiHandler.obtainMessage(2, Boolean.valueOf(visible))
				.sendToTarget();
	}

	public void addListener(InstallListener installListener) {
		synchronized (this.listeners) {
			this.listeners.add(installListener);
			return;
		}
	}

	/**
	 * Removes every occurrence of this exact listener object, walking backwards so a removal does
	 * not skip entries.
	 */
	public void removeListener(InstallListener installListener) {
		synchronized (this.listeners) {
			for (int i = -1 + this.listeners.size();; i--) {
				if (i < 0)
					return;
				if (this.listeners.get(i) == installListener)
					this.listeners.remove(i);
			}
		}
	}

	/**
	 * Reports unpacking progress to listeners, newest first, ignoring listener exceptions.
	 */
	void notifyProgress(InstallConfig installconfig, String output, long progress,
			long total, int percent) {
		synchronized (listeners) {
			for (int j = -1 + listeners.size(); j >= 0; j--)
				try {
					((InstallListener) listeners.get(j)).onProgress(
							installconfig, output, progress, total, percent);
				} catch (Exception e) {}
		}
	}
	
	private void notifyInstalled(String status) {
	    synchronized (this.listeners) {
	        for (int j = -1 + this.listeners.size(); j >= 0; j--) {
	            try {
	                ((InstallListener) this.listeners.get(j)).onStatus(status);
	            } catch (Exception exception) {
	            }
	        }
	    }
	}

    /**
     * Forwards package install and removal broadcasts to the service's install thread.
     */
    public static class PackageIntentReceiver extends BroadcastReceiver
    {
      final InstallService service;

      public PackageIntentReceiver(InstallService installService)
      {
        super();
        this.service = installService;
      }

      @Override
      public void onReceive(Context context, Intent intent) {
        try {
          // For a package: URI, the scheme-specific part is the package name.
          String str = intent.getData().getSchemeSpecificPart();
          // A removal that is part of an update carries EXTRA_REPLACING and is ignored, since an
          // added broadcast follows it. Failures such as a missing data URI are swallowed.
          if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction()))
            this.service.notifyPackageAdded(str);
          else if (("android.intent.action.PACKAGE_REMOVED".equals(intent.getAction())) && (!intent.hasExtra("android.intent.extra.REPLACING")))
            this.service.notifyPackageRemoved(str);
        }
        catch (Exception exception)
        {
        }
      }
    }
}
