/*
 * Fills LanteVikFragment3.usableItems from a ResourceListLoader. The loader is built with the
 * string list in the host activity's intent extra "extra_resource_list". On finish the list
 * contents are replaced in place, on reset they are emptied, and the category list is refreshed in
 * both cases.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.ixtatec.assistant.crack.provider.resource.ResourceItem;

import java.util.List;

class ResourceLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<ResourceItem>> {

    final LanteVikFragment3 owner;

    ResourceLoaderCallbacks(LanteVikFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public Loader<List<ResourceItem>> onCreateLoader(int id, Bundle args) {
        return new ResourceListLoader(owner.getActivity(),
                owner.getActivity().getIntent()
                        .getStringArrayListExtra("extra_resource_list"));
    }

    @Override
    public void onLoadFinished(Loader<List<ResourceItem>> loader,
            List<ResourceItem> data) {
        // The list is cleared and refilled instead of reassigned, because CategoryListAdapter
        // hands this same list instance to its nested ResourceItemAdapter.
        owner.usableItems.clear();
        owner.usableItems.addAll(data);
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<List<ResourceItem>> arg0) {
        owner.usableItems.clear();
        // The refresh makes CategoryListAdapter recount its groups, so the now-empty usable
        // group's row disappears.
        owner.adapter.notifyDataSetChanged();
    }
}
