/*
 * Handles the row popup menu built by showItemMenu: the complaint item opens the complaint screen
 * with the row's apk id as its target, and the delete item asks to confirm deleting just this
 * download. That delete passes a null onDone, so DismissDialogRunnable only closes the progress
 * dialog.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.util.PackageUtils;

class ItemMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final DownloadListFragment fragment;
    final long downloadId;
    final String title;
    final String complaintTarget;

    ItemMenuClickListener(DownloadListFragment fragment, long downloadId,
                          String title, String complaintTarget) {
        this.fragment = fragment;
        this.downloadId = downloadId;
        this.title = title;
        this.complaintTarget = complaintTarget;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_download_complaint:
                PackageUtils.launchComplaintActivity(fragment.getActivity(), null, null, null, complaintTarget);
                break;
            case R.id.menu_download_delete:
                fragment.showDeleteConfirm(new long[]{downloadId}, new String[]{title}, null);
                break;
        }
        // Returns true for every item, so the click counts as handled even for an id that matches
        // neither case.
        return true;
    }
}
