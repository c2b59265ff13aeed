/*
 * Result callback for deleting a single file from the row popup menu. When at least one deletion
 * failed it shows a toast whose text depends on whether the device runs KitKat or later. In every
 * case it then clears the list's checked rows and ends any open action mode; finishActionMode does
 * nothing when no mode is open.
 */
package com.ixtatec.assistant.crack.ui.market.local;

import android.os.Build;

import com.ixtatec.assistant.R;
import com.ixtatec.assistant.crack.widgets.ToastHelper;

class DeleteCompleteCallback implements DeleteResultCallback {
    final PopupMenuClickListener parent;

    DeleteCompleteCallback(PopupMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDeleteFinished(int failCount, int successCount) {
        if (failCount > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ToastHelper.show(R.string.toast_delete_only_task, false);
            } else {
                ToastHelper.show(R.string.toast_delete_apk_and_task, false);
            }
        }
        parent.fragment.listView.getListView().clearChoices();
        parent.fragment.finishActionMode();
    }
}
