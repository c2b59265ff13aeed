/*
 * Dialog button handler that disables the shown resource's plugin through
 * ResourceStore.togglePlugin with false, passing the detail's game and plugin package names. It
 * then shows a toast with the display name and the uninstalled message and closes the activity.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ixtatec.assistant.crack.provider.resource.ResourceStore;

class UninstallClickListener implements DialogInterface.OnClickListener {
    final ResourceDetailActivity activity;

    UninstallClickListener(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ResourceStore.togglePlugin(activity, activity.resourceItem.getDetail().getGamePackageName(),
                activity.resourceItem.getDetail().getPluginPackageName(), false);
        Toast.makeText(activity, activity.resourceItem.getDetail().getDisplayName() + "辅助已卸载", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
