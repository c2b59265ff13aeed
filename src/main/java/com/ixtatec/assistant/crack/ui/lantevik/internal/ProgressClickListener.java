/*
 * Handles clicks on a progress row's button. When the item's flag allows downloading, it reads the
 * action code the renderer stored in the button tag, looks up the item's current download task and
 * hands both to ResourceDownloadUtils. Otherwise it shows a cannot-download toast.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.ui.market.detail.ResourceDownloadUtils;
import com.ixtatec.assistant.crack.ui.market.download.DownloadTaskInfo;

class ProgressClickListener implements View.OnClickListener {

    final ProgressItemRenderer owner;
    final ResourceItem item;
    final GameRowModel rowModel;
    final Context context;

    ProgressClickListener(ProgressItemRenderer owner, ResourceItem item, GameRowModel rowModel,
            Context context) {
        this.owner = owner;
        this.item = item;
        this.rowModel = rowModel;
        this.context = context;

    }

    @Override
    public void onClick(View v) {
        if (item.isFlagBit7Set()) {
            // The tag is the code ProgressItemRenderer set on its last bind (0, 1, 2 or 3); a null
            // tag does nothing.
            Integer integer = (Integer) v.getTag();
            if (integer != null) {
                DownloadTaskInfo taskInfo = null;
                if (rowModel.downloadTasks != null) {
                    // Tasks are keyed by the item id as decimal text. A null map or a missing
                    // entry passes a null task on.
                    taskInfo = (DownloadTaskInfo) rowModel.downloadTasks.get(String.valueOf(item.getId()));
                }
                ResourceDownloadUtils.performDownloadAction(context, integer, item, taskInfo);
            }
        } else {
            Toast.makeText(context, R.string.toast_can_not_download, Toast.LENGTH_SHORT).show();
        }
    }
}
