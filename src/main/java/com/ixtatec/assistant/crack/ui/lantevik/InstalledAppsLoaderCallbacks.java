/*
 * Turns the loaded package list into the import screen's contents. A null list shows a load-failed
 * toast and an empty list an empty-list toast, and both finish the activity. Otherwise each
 * package becomes an AppItem with its icon and label, a new InstalledAppsAdapter is attached to
 * the list view, and the loading view is hidden.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.util.ApkUtils;
import com.ixtatec.assistant.crack.widgets.ToastHelper;

import java.util.List;

class InstalledAppsLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<PackageInfo>> {

    final ImportLocalAppsActivity activity;

    InstalledAppsLoaderCallbacks(ImportLocalAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Loader<List<PackageInfo>> onCreateLoader(int id, Bundle args) {
        return new InstalledAppsLoader(activity);
    }

    @Override
    public void onLoadFinished(Loader<List<PackageInfo>> loader, List<PackageInfo> data) {
        if (data == null) {
            ToastHelper.makeToast(
                    activity,
                    activity.getString(R.string.installed_apps_load_failed),
                    1,
                    true).show();
            activity.finish();

        } else if (data.size() == 0) {
            ToastHelper.makeToast(
                    activity,
                    activity.getString(R.string.installed_apps_empty),
                    1,
                    true).show();
            activity.finish();
        } else {
            // Cleared first so that a repeated load does not duplicate rows.
            activity.appItems.clear();
            for (PackageInfo pkg : data) {
                AppItem item = new AppItem();
                item.packageInfo = pkg;
                item.icon = ApkUtils.getIcon(pkg);
                // The label is stored as a String.
                item.label = ApkUtils.getLabel(pkg).toString();
                activity.appItems.add(item);
            }
            // The adapter is created only after appItems is filled, because its constructor sizes
            // checkedStates from that list.
            activity.adapter = new InstalledAppsAdapter(activity);
            activity.listView.setAdapter(activity.adapter);
            activity.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<PackageInfo>> loader) {

        // On reset only the list reference is dropped.
        activity.appItems = null;
    }
}
