package com.ixtatec.assistant.crack.installer;

import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * What a gazip's cfg.json says (see InstallService.parseInstallConfig), with the paths of the
 * package and of its unpacked APK. dataMap maps an entry prefix to the folder it unpacks to.
 */
public class InstallConfig implements Parcelable {
    public static final Parcelable.Creator CREATOR = new InstallConfigCreator();

    public String gameId;
    public String label;
    public String icon;
    public String versionName;
    public String versionCode;
    public String ggVersionCode;
    public String packageName;
    public String pkgFile;
    public String pluginFile;
    public String apkPath;
    public String gazipPath;
    public PackageInfo packageInfo;
    public HashMap<String, String> dataMap = new HashMap<String, String>();

    public InstallConfig() {
    }

    InstallConfig(Parcel parcel) {
        gameId = parcel.readString();
        label = parcel.readString();
        icon = parcel.readString();
        versionName = parcel.readString();
        versionCode = parcel.readString();
        ggVersionCode = parcel.readString();
        packageName = parcel.readString();
        pkgFile = parcel.readString();
        pluginFile = parcel.readString();
        apkPath = parcel.readString();
        gazipPath = parcel.readString();
        packageInfo = parcel.readParcelable(PackageInfo.class.getClassLoader());
        parcel.readMap(dataMap, String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(gameId);
        parcel.writeString(label);
        parcel.writeString(icon);
        parcel.writeString(versionName);
        parcel.writeString(versionCode);
        parcel.writeString(ggVersionCode);
        parcel.writeString(packageName);
        parcel.writeString(pkgFile);
        parcel.writeString(pluginFile);
        parcel.writeString(apkPath);
        parcel.writeString(gazipPath);
        parcel.writeParcelable(packageInfo, flags);
        parcel.writeMap(dataMap);
    }
}
