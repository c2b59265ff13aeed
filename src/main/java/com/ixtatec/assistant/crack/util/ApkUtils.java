/*
 * Looks up icons, labels, version data and a "gameid" meta-data value for installed packages and
 * for APK archives on disk, all through the application's PackageManager from IPlayApplication. No
 * lookup throws: each one swallows its failure and returns a fixed fallback, so callers must check
 * the result for the default system icon, the package name, an empty string, -1 or null, depending
 * on the method. The String overloads resolve a PackageInfo and pass it to the PackageInfo
 * overloads.
 */
package com.ixtatec.assistant.crack.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.ixtatec.assistant.crack.IPlayApplication;

public class ApkUtils {
    public static Drawable getIcon(String packageName) {
    PackageManager pm = IPlayApplication.getApplication().getPackageManager();
    PackageInfo pi = null ;
    try {
      pi = pm.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES) ;
    } catch (Throwable t) {
    }
    // If the lookup failed, pi is null. The overload below then hits a caught null dereference and
    // returns the default icon.
    return getIcon(pi);
  }

  public static Drawable getIcon(PackageInfo packageInfo) {
    Drawable ret = null ;
    try {
      ret = packageInfo.applicationInfo.loadIcon(IPlayApplication.getApplication().getPackageManager()) ;
    } catch (Throwable t) {
    }
    if (ret == null) {
      //use system default one instead of the original one!!
      ret = IPlayApplication.getApplication().getResources().getDrawable(android.R.drawable.sym_def_app_icon) ;
    }
    return ret ;
  }
  
  public static CharSequence getLabel(String packageName){
	    PackageManager pm = IPlayApplication.getApplication().getPackageManager();
	    PackageInfo pi = null ;
	    // Preset to the package name, so a failed lookup still yields a readable label.
	    CharSequence cs =packageName;
	    try {
	      pi = pm.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES) ;
	      cs = getLabel(pi);
	    } catch (Throwable t) {
	    }
	    return cs;
	  }

	  public static String getGameId(String packageName) {
	    PackageManager pm = IPlayApplication.getApplication().getPackageManager();
	    String result="";
		  ApplicationInfo appInfo;
		try {
		appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
		// Yields "" when the package or its meta-data bundle is missing, because the null
		// dereference is caught. Yields null when meta-data exists but has no "gameid" key.
		result = appInfo.metaData.getString("gameid");
		} catch (Throwable t) {
	    }
	    return result;
	  }
  
  public static CharSequence getLabel(PackageInfo packageInfo) {
	    CharSequence ret = null ;
	    try {
	      ret = packageInfo.applicationInfo.loadLabel(IPlayApplication.getApplication().getPackageManager()) ;
	    } catch (Exception e) {
	    }
	    // Falls back to the package name only when a PackageInfo was given; a null packageInfo
	    // returns null.
	    if (ret == null && packageInfo != null) {
	      //使用包名来替代无法找到的app名称
	      try {
	        ret = packageInfo.packageName ;
	      } catch (Exception e) {
	      }
	    }
	    return ret ;
	  }

  public static String getLabelFromApkFile(String path) {
    String label = "";
    try{
      PackageManager pm = IPlayApplication.getApplication().getPackageManager();

      // An archive that cannot be parsed makes this null, so the dereference below throws and ""
      // is returned.
      PackageInfo packageInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_META_DATA);
      ApplicationInfo appInfo = packageInfo.applicationInfo;
      label = appInfo.loadLabel(pm).toString();
    }catch(Exception e){
    }
    return label;
  }

  public static int getVercodeFromApkFile(String path) {
    // -1 marks an archive that could not be read or parsed.
    int code = -1 ;
    try {
      code = IPlayApplication.getApplication().getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_META_DATA).versionCode ;
    } catch (Exception e) {
    }
    return code ;
  }

    public static String getVersionName(){
        String versionName =null;
        try {
            versionName = IPlayApplication.getApplication().getPackageManager().getPackageInfo(IPlayApplication.getApplication().getPackageName(), 0).versionName;
        }catch (Exception e){

        }
        return versionName;
    }

  public static String getPkgNameFromApkFile(String path){
    String pkg = "";
    try {
      pkg = IPlayApplication.getApplication().getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_META_DATA).packageName ;
    } catch (Exception e) {
    }
    return pkg ;
  }
}
