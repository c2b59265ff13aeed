/*
 * Opens ResourceDetailActivity for the clicked resource. It passes the item under "extra_resource"
 * and the owner's packageName under "extra_pkgname", and ignores items whose resource id is 0 or
 * less.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.Intent;
import android.view.View;

import com.ixtatec.assistant.crack.provider.resource.ResourceItem;

class ResourceItemClickListener implements View.OnClickListener {
    final ResourceItemAdapter adapter;
    final int position;

    ResourceItemClickListener(ResourceItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item is fetched at click time by position, so the click acts on whatever item sits
        // at that index when it happens.
        ResourceItem item = adapter.getResourceItem(position);
        if (item.getResourceId() > 0) {
            Intent intent = new Intent(adapter.owner.getActivity(),
                    ResourceDetailActivity.class);
            // Passing ResourceItem as an intent extra requires it to be Parcelable or
            // Serializable.
            intent.putExtra("extra_resource", item);
            intent.putExtra("extra_pkgname", adapter.owner.packageName);
            adapter.owner.startActivity(intent);
        }
    }
}
