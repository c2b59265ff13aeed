/*
 * Loads, off the main thread, the installed packages offered for import. It asks the package
 * manager for all installed packages with flags 0 and keeps those that are not system apps, pass
 * isSelectable, are not this application and are not excluded by isExcludedPackage. The package
 * manager's order is kept.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.util.AsyncDataLoader;

import java.util.ArrayList;
import java.util.List;

class InstalledAppsLoader extends AsyncDataLoader<List<PackageInfo>> {

    public InstalledAppsLoader(Context context) {
        super(context);
    }

    @Override
    public List<PackageInfo> loadInBackground() {

        return loadInstalledApps();
    }

    /**
     * Synchronous; loadInBackground calls it on the loader's worker thread, and it can also be
     * called directly.
     */
    public List<PackageInfo> loadInstalledApps() {
        List<PackageInfo> items = new ArrayList<PackageInfo>();
        List<PackageInfo> packages = getContext().getPackageManager()
                .getInstalledPackages(0);
        // user apps only, excluding this app itself
        for (PackageInfo packageInfo : packages) {
            // A package is dropped as soon as any check fails. The FLAG_SYSTEM bit must be clear,
            // so system-installed packages never reach the list.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && ImportLocalAppsActivity.isSelectable(packageInfo)
                    && !packageInfo.packageName.equals(
                            IPlayApplication.getApplication().getPackageName())
                    && !ImportLocalAppsActivity.isExcludedPackage(packageInfo.packageName))  {
                items.add(packageInfo);
            }
        }
        return items;
    }
}
