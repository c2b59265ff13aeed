/*
 * Handles a resource row's checkbox. Checking selects the item's package under params.storeKey in
 * ResourceStore when that is allowed, and unchecking clears it. The label text and colour follow
 * the new state.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.lantevik.service.LanteVikService;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.provider.resource.ResourceStore;

class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
  final Context context;
  final GameRowModel params;
  final ResourceItem item;

  final CheckableItemRenderer renderer;

  CheckedChangeHandler(
      CheckableItemRenderer renderer,
      Context context,
      GameRowModel params,
      ResourceItem item) {
    this.renderer = renderer;
    this.context = context;
    this.params = params;
    this.item = item;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      final int state = LanteVikService.getInstance().getState();
      // Selection is allowed when LanteVikService reports state 2, whatever the store's limit, or
      // when ResourceStore.canSelect accepts another choice for this key.
      if (state == 2
          || ResourceStore.canSelect(context, params.storeKey)) {
        buttonView.setText(context.getResources().getString(R.string.resource_selected));
        buttonView.setTextColor(context.getResources().getColor(R.color.bg_title));
        ResourceStore.setSelected(context, params.storeKey, item.getPackageName(), true);
      } else {
        // Unchecking while this listener is still attached calls onCheckedChanged again with
        // false, so the unselect branch runs: the label resets and the item is saved as not
        // selected.
        buttonView.setChecked(false);
        Toast.makeText(context, context.getString(R.string.resource_select_one), Toast.LENGTH_SHORT)
            .show();
      }
    } else {
      buttonView.setText(context.getResources().getString(R.string.resource_unselect));
      buttonView.setTextColor(context.getResources().getColor(R.color.black));
      ResourceStore.setSelected(context, params.storeKey, item.getPackageName(), false);
    }
  }
}
