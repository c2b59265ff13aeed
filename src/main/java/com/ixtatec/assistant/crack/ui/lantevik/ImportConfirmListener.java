/*
 * Handles the confirm button of the import dialog. It collects the PackageInfo of every row
 * flagged 1 in checkedStates and passes them to importApps when at least one is selected. It then
 * finishes the activity either way.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

class ImportConfirmListener implements DialogInterface.OnClickListener {
    final ImportLocalAppsActivity activity;

    ImportConfirmListener(ImportLocalAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // checkedStates is allocated by the InstalledAppsAdapter constructor, so it is null if the
        // list never loaded.
        if (activity.checkedStates != null) {
            List<PackageInfo> selected = new ArrayList<PackageInfo>();
            for (int i = 0; i < activity.checkedStates.length; i++) {
                if (activity.checkedStates[i] == 1) {
                    // Index i of checkedStates is the same as adapter row i.
                    selected.add(activity.adapter.getPackageInfo(i));
                }
            }
            if (selected.size() > 0) {
                ImportLocalAppsActivity.importApps(activity, selected);
            }
        }
        activity.finish();
    }
}
