/*
 * Opens ResourceHelperActivity when a row's action button is tapped, passing the row's apk id and
 * the item's resource id as extras.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.ui.lantevik.ResourceHelperActivity;

class ResourceHelperClickListener implements View.OnClickListener {
  final Context context;
  final GameRowModel params;
  final ResourceItem item;

  final ActionItemRenderer renderer;

  ResourceHelperClickListener(
      ActionItemRenderer renderer,
      Context context,
      GameRowModel params,
      ResourceItem item) {
    this.renderer = renderer;
    this.context = context;
    this.params = params;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    // The context captured at bind time starts the activity. Both extras come from the model and
    // item captured when the row was bound, not from the tap.
    final Intent intent = new Intent(context, ResourceHelperActivity.class);
    intent.putExtra("extra_apkid", params.apkId);
    intent.putExtra("extra_resource_id", item.getRid());
    context.startActivity(intent);
  }
}
