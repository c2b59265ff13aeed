/*
 * Represents a game package on disk as a File with parsed metadata: label, version, package name,
 * icon path, game id and installed state. An instance is built either from a stored database row,
 * where all fields are read from the cursor, or from a bare path, which needs parse() to fill them
 * in. parse first treats the file as an archive with a cfg.json. If that fails or the config is
 * incomplete, it falls back to parsing an APK, either one extracted from the archive or the file
 * itself. Both routes copy the icon into app storage under a random name and compare the version
 * with the installed package. Most getters replace null with an empty string or a default.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.installer.InstallConfig;
import com.ixtatec.assistant.crack.installer.InstallService;
import com.ixtatec.assistant.crack.util.ApkUtils;
import com.ixtatec.assistant.crack.util.CompressionUtils;
import com.ixtatec.assistant.crack.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;
import android.content.Context;
import com.ixtatec.assistant.R;

public class GameFile extends File {

	private static final long serialVersionUID = 7718168943382591149L;
	
	/**
	 * True while the file is treated as an archive rather than a plain APK.
	 */
	private boolean isGazip = false;
	
	/**
	 * Path actually parsed. For an archive whose package was extracted, this is the extracted APK,
	 * not the file itself.
	 */
	private String packagePath;
	
	private long lastModifiedTime;
	
	private long fileLength;
	
	private PackageInfo packageInfo;
	
	private int versionCode;
	
	private int ggvercode;
	
	private String versionName;
	
	private String label;
	
	private String packageName;
	
	private String icon;
	
	private GameFile.PathType pathType;
	
	private Boolean isBroken;
	
	private Boolean isParsed = false;
	
	private Boolean isInstalled;
	
	private String gameId;
	
	private String filePath;
	
	/**
	 * Fills every field from a stored row; the column names, including "pakcage_name", must match
	 * the table. Flag columns count as true only when they equal 1, and an unknown path_type
	 * becomes UNKNOWN.
	 */
	public GameFile(Cursor cursor) {
		super(cursor.getString(cursor.getColumnIndex("file_path")));
		filePath = cursor.getString(cursor.getColumnIndex("file_path"));
		packagePath = this.getAbsolutePath();
		lastModifiedTime = cursor.getLong(cursor.getColumnIndex("last_modified_time"));
		fileLength = cursor.getLong(cursor.getColumnIndex("file_length"));
		pathType = GameFile.PathType.valueOf(cursor.getInt(cursor.getColumnIndex("path_type")));
		isGazip = cursor.getInt(cursor.getColumnIndex("is_gazip")) == 1 ? true : false;
		versionCode = cursor.getInt(cursor.getColumnIndex("ver_code"));
		versionName = cursor.getString(cursor.getColumnIndex("ver_name"));
		ggvercode = cursor.getInt(cursor.getColumnIndex("ver_code_by_gg"));
		label = cursor.getString(cursor.getColumnIndex("label"));
		packageName = cursor.getString(cursor.getColumnIndex("pakcage_name"));
		icon = cursor.getString(cursor.getColumnIndex("icon"));
		isInstalled = cursor.getInt(cursor.getColumnIndex("is_installed")) == 1 ? true : false;
		isParsed = cursor.getInt(cursor.getColumnIndex("is_parsed")) == 1 ? true : false;
		gameId = cursor.getString(cursor.getColumnIndex("gameId"));
	}
	
	/**
	 * Only the path is set, so the metadata stays empty until parse() runs.
	 */
	public GameFile(String filePath) {
		super(filePath);
		this.filePath = filePath;
	}
	
	
	@Override
	public GameFile[] listFiles() {
		GameFile[] files = new GameFile[super.listFiles() == null ? 0 : super.listFiles().length];
		for(int i=0; i< files.length; i++) {
			files[i] = new GameFile(super.listFiles()[i].getPath());
		}
		return files;
	}
	
	@Override
	public GameFile getParentFile() {
		// Returns null at the root, the same as File, and otherwise rewraps the parent path.
		return super.getParentFile() == null ? null : new GameFile(super.getParentFile().getPath());
	}
	
	/**
	 * isParsed becomes true only after parsing finishes without throwing. A null path leaves
	 * everything unchanged.
	 */
	public void parse() throws GameFileParseFailedExpection {
		if(null != filePath) {
			parseGameArchive(filePath);
			isParsed = true;
		}
	}
	
	// A GA archive carries a cfg.json describing the game; anything else is parsed as a plain APK.
	private void parseGameArchive(String packagePath) throws GameFileParseFailedExpection {
		this.packagePath = packagePath;
		try {
			// Archive mode is assumed until one of the fallbacks below clears it.
			isGazip = true;
			InstallConfig config = InstallService.parseInstallConfig(CompressionUtils.unzipTextFile(packagePath,
					"cfg.json"));
			// The config values are used directly only when all five are non-empty; otherwise the
			// archive is expected to name an inner package file.
			if (!TextUtils.isEmpty(config.versionName) && !TextUtils.isEmpty(config.label)
					&& !TextUtils.isEmpty(config.icon) && !TextUtils.isEmpty(config.versionCode)
					&& !TextUtils.isEmpty(config.gameId)) {
				gameId = config.gameId;
				label = config.label;
				versionName = config.versionName;
				// Example: versionCode "12" with ggVersionCode null sets versionCode to 12. Then
				// parseInt(null) throws, so ggvercode stays 0, and the exception is ignored.
				try {
					versionCode = Integer.parseInt(config.versionCode);
					ggvercode = Integer.parseInt(config.ggVersionCode);
				} catch (Exception e) {
				}
				String iconPath = CompressionUtils.unzipSpecialFile(packagePath,
						config.icon);
				// The icon is copied under a random UUID name, so repeated parses create new files
				// rather than overwrite old ones.
				File iconFile = new File(IPlayApplication.getApplication().getFilesDir(), UUID.randomUUID()
						.toString());
				FileUtils.copyFile(iconFile, new File(iconPath));
				icon = iconFile.getAbsolutePath();
				packageName = config.packageName;
			} else {
				this.packagePath = CompressionUtils.unzipSpecialFile(packagePath, config.pkgFile);
				// An empty extraction result means there is no inner package, so the original file
				// is parsed as a plain APK.
				if(TextUtils.isEmpty(this.packagePath)) {
					isGazip = false;
					this.packagePath= packagePath;
				} else {
					isGazip = true;
				}
				parseApkFile(this.packagePath);
			}
		} catch (Exception e) {
			isGazip = false;
			parseApkFile(this.packagePath);
		}
		
		// Plain APKs set isInstalled inside parseApkFile, so this check runs only for archives.
		if(isGazip) {
			try {
				PackageInfo pInfo = IPlayApplication.getApplication().getPackageManager().getPackageInfo(packageName,
						PackageManager.GET_META_DATA);
				// A package counts as installed only when both the version code and the version
				// name match; NameNotFoundException leaves it false.
				isInstalled = (versionCode == pInfo.versionCode && versionName.equals(pInfo.versionName)) == true ? true : false;
			} catch(Exception e) {
				isInstalled = false;
			}
		}
	}
		
	/**
	 * Throws GameFileParseFailedExpection when the package manager cannot read the file. Otherwise
	 * it fills all metadata from the APK and its meta-data keys "ggvercode" and "gameid".
	 */
	private void parseApkFile(String packagePath) throws GameFileParseFailedExpection {
		PackageInfo pInfo = IPlayApplication.getApplication().getPackageManager().getPackageArchiveInfo(packagePath, PackageManager.GET_META_DATA);
		if (pInfo == null) {
			throw new GameFileParseFailedExpection("can not parse file:"
					+ packagePath);
		}
		packageInfo = pInfo;
		// Setting both source dirs to the archive path lets label and icon lookups resolve
		// resources from a package that is not installed.
		packageInfo.applicationInfo.sourceDir = packagePath;
		packageInfo.applicationInfo.publicSourceDir = packagePath;
		label = ApkUtils.getLabel(packageInfo).toString();
		versionName = packageInfo.versionName;
		versionCode = packageInfo.versionCode;
		// Missing meta-data makes these lookups throw; the exception is swallowed and ggvercode
		// and gameId keep their previous values.
		try {
			Object ggvercodeValue = packageInfo.applicationInfo.metaData.get("ggvercode");
			if(ggvercodeValue != null && !TextUtils.isEmpty(ggvercodeValue.toString())) {
				ggvercode = Integer.parseInt(ggvercodeValue.toString());
			}
			gameId = packageInfo.applicationInfo.metaData.getString("gameid");
		} catch (Exception e) {}
		packageName = packageInfo.packageName;
		File iconFile = new File(IPlayApplication.getApplication().getFilesDir(), UUID.randomUUID()
				.toString());
		Bitmap bitmap = drawableToBitmap(ApkUtils.getIcon(packageInfo));
		FileOutputStream iconStream;
		try {
			iconStream = new FileOutputStream(iconFile);
			// The icon is written as PNG; a failure leaves icon null, so getIcon returns "".
			bitmap.compress(Bitmap.CompressFormat.PNG, 80, iconStream);
			icon =  iconFile.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			icon = null;
		} 
		
		try {
			PackageInfo pinfo = IPlayApplication.getApplication().getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_META_DATA);
			isInstalled = (versionCode == pinfo.versionCode && versionName.equals(pinfo.versionName)) == true ? true : false;
		} catch(Exception e) {
			isInstalled = false;
		}
	}
	
	
	
	/**
	 * A BitmapDrawable's own bitmap is returned without copying. Other drawables are drawn onto a
	 * new ARGB_8888 bitmap at their intrinsic size, which must be positive for createBitmap to
	 * succeed.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName == null ? "" : versionName;
	}
	
	public int getGGvercode() {
		return ggvercode;
	}

	public String getLabel() {
		return label == null ? "" : label;
	}

	public String getIcon() {
		return icon == null ? "" : icon;
	}

	/**
	 * The live length is read only after an APK parse. Otherwise the stored file_length is
	 * returned, which is 0 for an instance built from a path.
	 */
	public long getFileLength() {
		return packageInfo == null ? fileLength : length();
	}
	
	public String getGameId() {
		return gameId == null ? "" : gameId;
	}
	
	public long getLastModifiedTime() {
		return lastModified();
	}
	
	public boolean isGaZip() {
		return isGazip;
	}
	
	public String getPackagePath() {
		return packagePath == null ? "" : packagePath;
	}
	
	public void setPathType(GameFile.PathType type) {
		pathType = type;
	}
	
	/**
	 * A null type is reported as GA_DOWNLOADS.
	 */
	public GameFile.PathType getPathType() {
		return pathType == null ? GameFile.PathType.GA_DOWNLOADS : pathType;
	}

	public PackageInfo getPackageInfo() {
		return packageInfo;
	}
	
	public String getPackageName() {
		return packageName == null ? "" : packageName;
	}
	
	/**
	 * Null until setBroken is called; there is no way to clear it.
	 */
	public Boolean isBroken() {
		return isBroken;
	}
	
	public void setBroken() {
		isBroken = true;
	}
	
	public Boolean isParsed() {
		return isParsed;
	}
	
	public Boolean getIsInstalled() {
		return isInstalled == null ? false : isInstalled;
	}
	
	public void setIsInstalled(Boolean installed) {
		isInstalled = installed == null ? false : installed;
	}
	
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	/**
	 * Storage locations a game file can come from; each constant carries the integer stored in the
	 * path_type column.
	 */
	public enum PathType {
	
		UNKNOWN(0),
		SDCARD_ROOT(1),
		SYSTEM_DOWNLOADS(2),
		BAIDUPAN_DOWNLOADS(3),
		GA_DOWNLOADS(4),
		GDT_DOWNLOADS(5);

		public int getValue() {
			return pathType;
		}

		private int pathType;

		private PathType(int pathType) {
			this.pathType = pathType;
		}
	
		/**
		 * Maps a stored integer back to a constant. 0 and any value outside 1 to 5 give UNKNOWN,
		 * for example valueOf(9) gives UNKNOWN.
		 */
		public static PathType valueOf(int value) {
			switch(value) {
			case 1:
				return PathType.SDCARD_ROOT;
			case 2:
				return PathType.SYSTEM_DOWNLOADS;
			case 3:
				return PathType.BAIDUPAN_DOWNLOADS;
			case 4: 
				return PathType.GA_DOWNLOADS;
			case 5:
				return PathType.GDT_DOWNLOADS;
			default:
				return PathType.UNKNOWN;
			}
		}
	
	
		/**
		 * Looks up a display string for the type from the application's resources. UNKNOWN gives
		 * an empty string.
		 */
		public static String getPathTypeDesc(PathType type) {
	        Context context = IPlayApplication.getApplication();
	        String desc = "";
	        switch (type.getValue()) {
	            case 0:
	                desc = "";
	                break;
	            case 1:
	                desc = context.getString(R.string.path_sdcard_root);
	                break;
	            case 2:
	                desc = context.getString(R.string.path_system_download);
	                break;
	            case 3:
	                desc = context.getString(R.string.path_badidu_download);
	                break;
	            case 4:
	                desc = context.getString(R.string.path_ga_download);
	                break;
	            case 5:
	                desc = context.getString(R.string.path_gdt_download);
	                break;
	            default:
	                desc = "";
	        }
	        return desc;
	    }
	

	}
}
