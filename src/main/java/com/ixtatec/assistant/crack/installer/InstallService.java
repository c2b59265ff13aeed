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
	private List listeners = new ArrayList();
	private List downloadDirs = new ArrayList();
	private HandlerThread installThread;
	private InstallMessageHandler workHandler;
	private InstallService.PackageIntentReceiver packageReceiver;
	private static InstallService instance;

	private InstallService(Context paramContext) {
		this.context = paramContext;
		this.uiHandler = new InstallNotificationHandler(this,
				paramContext.getMainLooper());
		this.installThread = new HandlerThread("install_file");
		this.installThread.start();
		this.workHandler = new InstallMessageHandler(this,
				installThread.getLooper());
		this.notificationManager = (NotificationManager) paramContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		this.notification = new NotificationCompat.Builder(paramContext)
				.setAutoCancel(true).setTicker("正在安装游戏数据包")
				.setWhen(System.currentTimeMillis()).setOngoing(true)
				.setSmallIcon(R.drawable.ic_launcher_hi)
				.setContentTitle(paramContext.getString(R.string.app_name))
				.setContentText("正在安装游戏数据包")
				.setContentIntent(PendingIntent.getActivity(paramContext, 0,
						new Intent(), 0)).build();
		this.packageReceiver = new InstallService.PackageIntentReceiver(this);
		IntentFilter localIntentFilter = new IntentFilter(
				Intent.ACTION_PACKAGE_ADDED);
		localIntentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		localIntentFilter.addDataScheme("package");
		this.context.registerReceiver(this.packageReceiver, localIntentFilter);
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

	public static InstallService getInstance(Context paramContext) {
		if (instance == null)
			instance = new InstallService(paramContext);
		return instance;
	}

	private void updateGameFilePath(String paramString1, String paramString2) {
		String str1 = "_data";
		String str2 = String.format("%s=?", new Object[] { str1 });
		String[] arrayOfString;
		try {
			String str3 = new String(paramString1.getBytes(), "UTF-8");
			arrayOfString = new String[] { str3 };
		} catch (UnsupportedEncodingException localUnsupportedEncodingException1) {
			localUnsupportedEncodingException1.printStackTrace();
			arrayOfString = new String[] { paramString1 };
		}
		long l = 0L;
		Cursor localCursor = this.context.getContentResolver().query(
				DownloadsContract.CONTENT_URI, new String[] { "_id" }, str2,
				arrayOfString, null);
		if (localCursor != null) {
			if (localCursor.moveToFirst())
				l = localCursor.getLong(localCursor
						.getColumnIndex("_id"));
			localCursor.close();
			if (l > 0L) {
				String str4 = String.format("%s=?", new Object[] { "_id" });
				String[] arrayOfString1 = new String[1];
				arrayOfString1[0] = String.valueOf(l);
				String str5;
				try {
					str5 = new String(paramString2.getBytes(), "UTF-8");
				} catch (UnsupportedEncodingException localUnsupportedEncodingException2) {
					localUnsupportedEncodingException2.printStackTrace();
					str5 = paramString2;
				}
				ContentValues localContentValues = new ContentValues();
				localContentValues.put("_data", str5);
				this.context.getContentResolver().update(
						DownloadsContract.CONTENT_URI, localContentValues,
						str4, arrayOfString1);
			}
		}
		GameCard localGameCard = LocalGameDao.getInstance(this.context)
				.getByFileName(paramString1);
		if (localGameCard != null) {
			localGameCard.setFile(paramString2);
			LocalGameDao.getInstance(this.context).update2(localGameCard);
		}
	}

	public void enqueueGameFile(GameFile gamefile, long paramLong) {
		this.workHandler
				.obtainMessage(
						0,
						new PackageEntry(gamefile.getAbsolutePath(),
								paramLong, gamefile.isGaZip())).sendToTarget();
	}

	public void enqueueFile(String paramString, long paramLong) {
		this.workHandler.obtainMessage(0,
				new PackageEntry(paramString, paramLong)).sendToTarget();
	}

	public void enqueueFileWithOptions(String paramString1,
			String paramString2, long paramLong, boolean paramBoolean1,
			boolean paramBoolean2) {
		this.workHandler.obtainMessage(
				0,
				new PackageEntry(paramString1, paramString2, paramLong,
						paramBoolean1, paramBoolean2)).sendToTarget();
	}

	public void notifyPackageAdded(String paramString) {
		this.workHandler.obtainMessage(1, paramString).sendToTarget();
	}

	public void notifyPackageRemoved(String paramString) {
		this.workHandler.obtainMessage(2, paramString).sendToTarget();
	}

	void processInstallTask(PackageEntry paramPackageEntry) {
		try {
			if (!paramPackageEntry.verified) {
				installApk(paramPackageEntry.path);
				return;
			}
			// An apk-named gazip is renamed first and its stored paths updated
			if (paramPackageEntry.path.endsWith(".apk")) {
				String str = paramPackageEntry.path.substring(0,
						-4 + paramPackageEntry.path.length())
						+ ".gazip";
				String localObject3 = paramPackageEntry.path;
				new File(paramPackageEntry.path).renameTo(new File(str));
				paramPackageEntry.path = str;
				updateGameFilePath((String) localObject3, str);
			}
			InstallConfig localObject2 = parseInstallConfig(CompressionUtils
					.unzipTextFile(paramPackageEntry.path, "cfg.json"));
			localObject2.gazipPath = paramPackageEntry.path;
			localObject2.apkPath = CompressionUtils.unzipSpecialFile(
					paramPackageEntry.path, localObject2.pkgFile);
			localObject2.packageInfo = this.context.getPackageManager().getPackageArchiveInfo(localObject2.apkPath, 0);
			if (localObject2.packageInfo == null){
				uiHandler.sendEmptyMessage(4);
				return;
			}
			
			switch (checkApkState(localObject2.apkPath)) {
			case 0:
				if((!paramPackageEntry.autoStart || unpackGameData(localObject2, paramPackageEntry)) && paramPackageEntry.silent) {
				    if(!new File(localObject2.apkPath).exists())
				    	localObject2.apkPath = CompressionUtils.unzipSpecialFile(paramPackageEntry.path, localObject2.pkgFile);
				    if(!paramPackageEntry.silent || !paramPackageEntry.autoStart)
				    	installApk(localObject2.apkPath);
				}
				break;
			case 1:
				uiHandler.obtainMessage(3, localObject2).sendToTarget();
				break;
			default:
				throw new Exception();
			}
		} catch (Exception e) {
			Log.w("LanteVik", "Not a gazip ... ");
			if (!ResourceStore.tryInstallResource(IPlayApplication.getApplication(),
					paramPackageEntry.path))
				try {
					installApk(paramPackageEntry.path);
				} catch (Exception localException) {
				}
		}
	}

	final void markGameInstalled(String paramString) {
		Iterator localIterator = LocalGameManager.getInstance().loadGameFiles()
				.iterator();
		while (localIterator.hasNext()) {
			GameFile localGameFile = (GameFile) localIterator.next();
			if (!TextUtils.equals(localGameFile.getPackageName(), paramString))
				continue;
			localGameFile.setIsInstalled(true);
			LocalGameManager.getInstance().updateFile(localGameFile);
			LocalGameManager.getInstance().loadGameFiles();
			break;
		}
		Intent localIntent = new Intent();
		localIntent.setAction("action_local_file_changed");
		this.context.sendBroadcast(localIntent);
	}

	final void notifyRemoved(String paramString) {
		synchronized (this.listeners) {
			for (int i = -1 + this.listeners.size(); i >= 0; i--) {
				try {
					((InstallListener) this.listeners.get(i))
							.onError(paramString);
				} catch (Exception localException) {
				}
			}
		}
	}

	private boolean unpackGameData(InstallConfig config, PackageEntry packageentry) {
		boolean flag = false;
		setProgressVisible(false);
		Message localMessage = this.uiHandler.obtainMessage(0, "点击查看安装进度");
		localMessage.sendToTarget();
		if (!TextUtils.isEmpty(config.pluginFile))
			try {
				String str1 = CompressionUtils.unzipSpecialFile(
						config.gazipPath, config.pluginFile);
				ResourceStore.installPlugin(this.context, str1);
				new File(str1).delete();
			} catch (Exception localException4) {
				localException4.printStackTrace();
			}
		File localFile = new File(Environment.getExternalStorageDirectory(),
				"android/obb/" + config.packageInfo.packageName);
		if ((localFile.exists()) && (localFile.isDirectory())) {
			File[] arrayOfFile = localFile.listFiles();
			if (arrayOfFile != null) {
				for (File localFile2 : arrayOfFile) {
					if ((localFile2.isFile())
							&& (localFile2.getName().endsWith(".obb")))
						localFile2.delete();
				}
			}
		}
		if (config.dataMap.size() > 0) {
			long l1 = CompressionUtils.calcUnzipSpace(
					config.gazipPath, config.dataMap);
			StatFs localStatFs = new StatFs(
					Environment.getExternalStorageDirectory()
							.getAbsolutePath());
			long l2;
			if (Build.VERSION.SDK_INT >= 18)
				l2 = localStatFs.getAvailableBytes();
			else
				l2 = (long) localStatFs.getAvailableBlocks()
						* localStatFs.getBlockSize();
			if (l1 > l2) {
				this.context
						.startActivity(new Intent(
								this.context,
								InstallHelperWarningActivity.class)
								.setFlags(
										Intent.FLAG_ACTIVITY_NEW_TASK)
								.putExtra("extra_free", l2)
								.putExtra("extra_needed", l1));
				this.uiHandler
						.sendEmptyMessage(1);
				return flag;
			}
			Intent localIntent = new Intent(this.context,
					InstallHelperPromptActivity.class);
			localIntent.putExtra("apkPath", config.apkPath);
			if ((packageentry.autoStart)
					&& (!packageentry.silent))
				flag = true;
			localIntent.putExtra("installData", flag);
			localIntent.putExtra("gameName", packageentry.label);
			localIntent.setFlags(
					Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			this.context.startActivity(localIntent);
			// Wait until the prompt activity releases the condition
			InstallHelperPromptActivity.promptCondition.close();
			InstallHelperPromptActivity.promptCondition.block();
			long time = System.currentTimeMillis();
			flag = CompressionUtils.unzip(config.gazipPath,
					config.dataMap,
					new InstallProgressHandler(this, config,
							time));
			if (flag)
				notifyInstalled(config.gazipPath);
		}
		this.uiHandler
				.sendEmptyMessage(1);
		return flag;
	}

	private int checkApkState(String paramString) {
		if (TextUtils.isEmpty(paramString)) {
			ToastHelper.show(R.string.unit_exception2, true);
			return -1;
		} else {
			if (new File(paramString).exists()) {
				PackageInfo localPackageInfo = this.context
						.getPackageManager()
						.getPackageArchiveInfo(paramString, 0);
				try {
					if (!TextUtils.equals(
							MessageDigestUtil.getApkSignatureMD5(this.context.getPackageManager()
									.getPackageInfo(localPackageInfo.packageName, 0).applicationInfo.sourceDir),
							MessageDigestUtil.getApkSignatureMD5(paramString))) {
						return 1;
					}
				} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
					return 0;
				}
			}
			return 0;
		}
	}

	public  PackageInfo installApk(String paramString) {
		PackageInfo localPackageInfo = null;
		if (TextUtils.isEmpty(paramString)) {
			ToastHelper.show(R.string.unit_exception2, true);
		} else if (new File(paramString).exists()) {
			PackageInfo localObject1 = this.context.getPackageManager().getPackageArchiveInfo(paramString, 0);
			try {
				if (!TextUtils.equals(MessageDigestUtil.getApkSignatureMD5(this.context.getPackageManager()
						.getPackageInfo(localObject1.packageName, 0).applicationInfo.sourceDir),
						MessageDigestUtil.getApkSignatureMD5(paramString))) {
					Uri localUri = Uri.parse(new StringBuilder()
							.append("package:")
							.append(localObject1.packageName)
							.toString());
					Intent localIntent1 = new Intent(
							"android.intent.action.DELETE", localUri);
					localIntent1.addFlags(268435456);
					this.context.startActivity(localIntent1);
					ToastHelper.show(R.string.sign_conflict_uninstall_first,
							true);
					return localPackageInfo;
				}
			} catch (Exception localException) {
			}
			Intent localIntent2 = new Intent(this.context, DummyInstallActivity.class);
			localIntent2.putExtra("filePath", paramString);
			localIntent2.putExtra("pkgName", localObject1.packageName);
			localIntent2.setFlags(268435456);
			this.context.startActivity(localIntent2);
			DownloadHelper.updateDownloadExtra(paramString, "install_state", 1);
			localPackageInfo = localObject1;
		} else {
			ToastHelper.show(R.string.unit_exception2, false);
		}
		return localPackageInfo;
	}

	public static InstallConfig parseInstallConfig(String paramString) {
		InstallConfig localInstallConfig = new InstallConfig();
		try {
			JSONObject localJSONObject1 = new JSONObject(paramString);
			if (localJSONObject1.has("gameid"))
				localInstallConfig.gameId = localJSONObject1
						.getString("gameid");
			if (localJSONObject1.has("label"))
				localInstallConfig.label = localJSONObject1.getString("label");
			if (localJSONObject1.has("icon"))
				localInstallConfig.icon = localJSONObject1.getString("icon");
			if (localJSONObject1.has("versionName"))
				localInstallConfig.versionName = localJSONObject1
						.getString("versionName");
			if (localJSONObject1.has("versionCode"))
				localInstallConfig.versionCode = localJSONObject1
						.getString("versionCode");
			if (localJSONObject1.has("ggvercode"))
				localInstallConfig.ggVersionCode = localJSONObject1
						.getString("ggvercode");
			if (localJSONObject1.has("packageName")) {
				localInstallConfig.packageName = localJSONObject1
						.getString("packageName");
			}
			if (localJSONObject1.has("pkgfile")) {
				localInstallConfig.pkgFile = localJSONObject1.getString("pkgfile");
				localInstallConfig.pkgFile = localInstallConfig.pkgFile.replace("\\", File.separator);
			}
			if (localJSONObject1.has("plugin")) {
				localInstallConfig.pluginFile = localJSONObject1
						.getString("plugin");
				localInstallConfig.pluginFile = localInstallConfig.pluginFile.replace("\\", File.separator);
			}
			if (localJSONObject1.has("datas")) {
				List localList = SystemInfo.queryAllSdcardPath();
				SharedPreferences localSharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(IPlayApplication
								.getApplication());
				String localObject = localSharedPreferences.getString(
						"toExtSd", "0");
				String str1 = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				// Pick the target storage according to the "toExtSd" preference
				Iterator localIterator = localList.iterator();
				while (localIterator.hasNext()) {
					String newdir = (String) localIterator.next();
					if (localObject.equals("1") && ((newdir.toLowerCase().contains("sdcard1"))
									|| (newdir.toLowerCase().contains("extsdcard")))) {
						Log.d("LanteVik", new StringBuilder()
								.append("installing to external storage -> ").append(newdir).toString());
						str1 = newdir;
						break;
					}
					if (localObject.equals("0") && newdir.toLowerCase().contains("0")) {
						Log.d("LanteVik", new StringBuilder()
								.append("installing to internal storage -> ")
								.append(newdir).toString());
						str1 = newdir;
						break;
					}
				}
				JSONArray localJSONArray = localJSONObject1
						.getJSONArray("datas");
				for (int i = 0; i < localJSONArray.length(); i++) {
					String[] arrayOfString = localJSONArray.getString(i).split(",");
					if ((arrayOfString == null) || (arrayOfString.length <= 0))
						continue;
					String str3 = arrayOfString[0];
					String str4;
					if (arrayOfString.length == 1)
						str4 = resolveInstallPath(arrayOfString[0], str1);
					else
						str4 = resolveInstallPath(arrayOfString[1], str1);
					localInstallConfig.dataMap.put(str3, str4);
				}
				return localInstallConfig;
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return localInstallConfig;
	}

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

	public void setProgressVisible(boolean paramBoolean) {
		this.uiHandler.obtainMessage(2, Boolean.valueOf(paramBoolean))
				.sendToTarget();
	}

	public void addListener(InstallListener paramInstallListener) {
		synchronized (this.listeners) {
			this.listeners.add(paramInstallListener);
			return;
		}
	}

	public void removeListener(InstallListener paramInstallListener) {
		synchronized (this.listeners) {
			for (int i = -1 + this.listeners.size();; i--) {
				if (i < 0)
					return;
				if (this.listeners.get(i) == paramInstallListener)
					this.listeners.remove(i);
			}
		}
	}

	void notifyProgress(InstallConfig installconfig, String str, long l,
			long l1, int i) {
		synchronized (listeners) {
			for (int j = -1 + listeners.size(); j >= 0; j--)
				try {
					((InstallListener) listeners.get(j)).onProgress(
							installconfig, str, l, l1, i);
				} catch (Exception e) {}
		}
	}
	
	private void notifyInstalled(String str) {
	    synchronized (this.listeners) {
	        for (int j = -1 + this.listeners.size(); j >= 0; j--) {
	            try {
	                ((InstallListener) this.listeners.get(j)).onStatus(str);
	            } catch (Exception localException) {
	            }
	        }
	    }
	}

    public static class PackageIntentReceiver extends BroadcastReceiver
    {
      final InstallService service;

      public PackageIntentReceiver(InstallService paramInstallService)
      {
        super();
        this.service = paramInstallService;
      }

      @Override
      public void onReceive(Context paramContext, Intent paramIntent) {
        try {
          String str = paramIntent.getData().getSchemeSpecificPart();
          if ("android.intent.action.PACKAGE_ADDED".equals(paramIntent.getAction()))
            this.service.notifyPackageAdded(str);
          else if (("android.intent.action.PACKAGE_REMOVED".equals(paramIntent.getAction())) && (!paramIntent.hasExtra("android.intent.extra.REPLACING")))
            this.service.notifyPackageRemoved(str);
        }
        catch (Exception localException)
        {
        }
      }
    }
}
