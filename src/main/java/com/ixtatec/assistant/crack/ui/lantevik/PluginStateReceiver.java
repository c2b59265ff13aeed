/*
 * Reacts to plugin enable broadcasts for the shown resource. When the intent's rscname extra
 * equals the resource's package name, it sets the fragment's actionState to 6 if the enabled extra
 * is true or 5 otherwise and redraws through applyActionState, bypassing computeActionState.
 * Broadcasts naming other packages are ignored.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PluginStateReceiver extends BroadcastReceiver {
    final ResourceDetailFragment fragment;

    PluginStateReceiver(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getExtras().getString("rscname");
        if (packageName.equals(fragment.resourceItem.getPackageName())) {
            boolean enabled = intent.getExtras().getBoolean("enabled");
            if (enabled)
                fragment.actionState = 6;
            else
                fragment.actionState = 5;
            fragment.applyActionState();
        }

    }
}
