package com.lantevik.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixtatec.assistant.plugin.factory.entity.Pool;
import com.lantevik.service.PluginUtils;
import com.lantevik.service.TargetInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a plugin APK declares in its meta-data: the games it targets ("Target<n>" with the version
 * codes "Version<n>", as PluginUtils reads them), its entry class ("EntryClass"), the plugins it
 * needs ("Dependencies", comma-separated), "Author" and "Description". Reading a file that is not
 * an APK throws IllegalArgumentException.
 */
public class PluginInfo {

    public PackageInfo packageInfo;
    public String entryClass;
    /**
     * Target package pattern (String) to its version ranges (List of int[]{low, high}); a null list
     * means no version fits.
     */
    public Map targets = new HashMap();
    public Collection<String> dependencies = new ArrayList<String>();
    public CharSequence label;
    public CharSequence author;
    public CharSequence description;

    public PluginInfo(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA);
        if (packageInfo == null || packageInfo.applicationInfo == null) {
            throw new IllegalArgumentException("not a package: " + apkPath);
        }
        // the archive's own path is where the plugin is later copied from
        packageInfo.applicationInfo.sourceDir = apkPath;
        packageInfo.applicationInfo.publicSourceDir = apkPath;
        label = packageInfo.applicationInfo.loadLabel(pm);

        Bundle metaData = packageInfo.applicationInfo.metaData;
        if (metaData != null) {
            entryClass = metaData.getString("EntryClass");
            author = metaData.getString("Author");
            description = metaData.getString("Description");
            String depends = metaData.getString("Dependencies");
            if (!TextUtils.isEmpty(depends)) {
                for (String name : depends.split(",")) {
                    dependencies.add(name.trim());
                }
            }
        }
        for (Object element : PluginUtils.getTargets(packageInfo)) {
            TargetInfo target = (TargetInfo) element;
            targets.put(target.target, parseVersions(target.version));
        }
    }

    /** "*" is every version; otherwise codes and inclusive ranges such as "100-200,305". */
    static List<int[]> parseVersions(String versions) {
        List<int[]> ranges = new ArrayList<int[]>();
        try {
            for (String part : versions.split(",")) {
                part = part.trim();
                if (part.equals("*")) {
                    ranges.add(new int[]{0, Integer.MAX_VALUE});
                } else if (part.contains("-")) {
                    String[] range = part.split("-");
                    ranges.add(new int[]{Integer.parseInt(range[0].trim()), Integer.parseInt(range[1].trim())});
                } else {
                    int code = Integer.parseInt(part);
                    ranges.add(new int[]{code, code});
                }
            }
        } catch (Exception e) {
            return null;
        }
        return ranges;
    }

    /**
     * Whether pkg fits pattern, where '*' stands for any run of characters and '.' for any one
     * character: Pool's package filter.
     */
    public static boolean matchesWildcard(String pattern, String pkg) {
        return Pool.matchesWildcard(pattern, pkg);
    }
}
