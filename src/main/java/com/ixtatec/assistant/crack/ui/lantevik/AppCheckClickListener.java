/*
 * Toggles the import selection for one row of the installed-apps list. It flips that row's entry
 * in the activity's checkedStates between 1 and 0, mirrors the new state on the row's check box,
 * and then asks the adapter to rebind.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.view.View;

class AppCheckClickListener implements View.OnClickListener {
    final InstalledAppsAdapter adapter;
    final int pos;
    final ItemViewHolder holder;

    AppCheckClickListener(InstalledAppsAdapter adapter, int pos, ItemViewHolder holder) {
        this.adapter = adapter;
        this.pos = pos;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.checkedStates[pos] == 1) {
            adapter.activity.checkedStates[pos] = 0;
            holder.checkBox.setChecked(false);
        } else {
            adapter.activity.checkedStates[pos] = 1;
            holder.checkBox.setChecked(true);
        }
        // The rebind makes InstalledAppsAdapter.getView reapply checkedStates to every visible
        // row, so recycled views show the right state.
        adapter.notifyDataSetChanged();
    }
}
