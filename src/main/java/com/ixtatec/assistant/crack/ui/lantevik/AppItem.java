/*
 * Holds one installed package together with the icon and label shown for it in the import list.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

public class AppItem {
    public Drawable icon;
    public String label;
    public PackageInfo packageInfo;
}
