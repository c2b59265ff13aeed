package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

/**
 * Plain holder for one installed game. extraInfo and extraNote start as empty strings; other
 * fields take Java defaults.
 */
public class GameEntry {

    public PackageInfo packageInfo;

    public Drawable icon;

    public String label;

    public String title;

    public String gameId;

    public int versionCode;

    public boolean hasUpgrade;

    public int state;

    public String description;

    /** Where the game comes from: empty for a market game, the import label for an imported app. */
    public String summary;

    public String versionName;

    public String extraInfo = "";
    public String extraNote = "";
    public String upgradeInfo;
    public String upgradeVersionName;
    public int upgradeVersionCode;
    public long fileSize;
}
