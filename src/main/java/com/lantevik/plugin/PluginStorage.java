package com.lantevik.plugin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One registered plugin as PluginRegistry keeps it in its .plugins file: package name, version
 * code and the game packages it is allowed for.
 */
public class PluginStorage implements Parcelable {

    private String packageName;
    private int versionCode;
    private final Set<String> allowedPackages = new HashSet<String>();

    public PluginStorage() {
    }

    PluginStorage(Parcel in) {
        packageName = in.readString();
        versionCode = in.readInt();
        List<String> allowed = new ArrayList<String>();
        in.readStringList(allowed);
        allowedPackages.addAll(allowed);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public Set<String> getAllowedPackages() {
        return allowedPackages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(versionCode);
        dest.writeStringList(new ArrayList<String>(allowedPackages));
    }

    public static final Creator<PluginStorage> CREATOR = new Creator<PluginStorage>() {
        @Override
        public PluginStorage createFromParcel(Parcel in) {
            return new PluginStorage(in);
        }

        @Override
        public PluginStorage[] newArray(int size) {
            return new PluginStorage[size];
        }
    };
}
