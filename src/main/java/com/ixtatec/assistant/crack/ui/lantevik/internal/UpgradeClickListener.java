/*
 * Forwards a click on an upgrade row's button to ResourceDownloadUtils, with the action code
 * UpgradeItemRenderer stored in the button tag and the item's current download task, if there is
 * one. Unlike ProgressClickListener, it checks no download flag first.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.content.Context;
import android.view.View;

import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.ui.market.detail.ResourceDownloadUtils;
import com.ixtatec.assistant.crack.ui.market.download.DownloadTaskInfo;

class UpgradeClickListener implements View.OnClickListener {

    final UpgradeItemRenderer owner;

    final GameRowModel rowModel;

    final ResourceItem item;

    final Context context;

    UpgradeClickListener(UpgradeItemRenderer owner, GameRowModel rowModel, ResourceItem item,
            Context context) {
        this.owner = owner;
        this.rowModel = rowModel;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // A null tag does nothing. The tag is 0, 1, 2 or 3, as set on the row's last bind.
        Integer integer = (Integer) view.getTag();
        if (integer != null) {
            DownloadTaskInfo taskInfo = null;
            if (rowModel.downloadTasks != null) {
                // The lookup key is the item id as decimal text. A null map or a missing entry
                // passes a null task.
                taskInfo = (DownloadTaskInfo) rowModel.downloadTasks.get(String.valueOf(item.getId()));
            }
            ResourceDownloadUtils.performDownloadAction(context, integer, item, taskInfo);
        }
    }
}
