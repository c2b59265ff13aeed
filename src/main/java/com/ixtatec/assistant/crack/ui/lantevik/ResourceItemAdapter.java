/*
 * Backs the list of one resource group inside a category row of LanteVikFragment3. Each item gets
 * a view type from its state: a plugin (product type 1) or an archive, expressed as a
 * ResourceState ordinal. That ordinal selects the ItemRenderer in owner.stateHandlers that builds
 * the row. Clicking a row goes to ResourceItemClickListener with the row's position.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.ui.lantevik.internal.ItemRenderer;

import java.util.List;

class ResourceItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds ResourceItem objects. The caller's list is referenced rather than copied, so changes
     * to it appear after the next notifyDataSetChanged.
     */
    private List items;
    final LanteVikFragment3 owner;

    public ResourceItemAdapter(LanteVikFragment3 owner, Context context, List items) {
        super();
        this.owner = owner;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return getResourceItem(pos);
    }

    public ResourceItem getResourceItem(int pos) {
        return (ResourceItem) items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The row id is the position.
        return pos;
    }

    @Override
    public int getItemViewType(int position) {
        ResourceItem item = (ResourceItem) items.get(position);
        // product type 1 marks a plugin, everything else is an archive
        if (item.getDetail().getProductType() == 1) {
            return getPluginItemType(item);
        } else {
            return getArchivedItemType(item);
        }
    }

    /**
     * Root-free plugins depend only on hasUpdate. Downloaded plugins check unusable before update,
     * so a downloaded, unusable plugin with an update gets PLUGIN_UNUSABLE. Plugins not yet
     * downloaded are PLUGIN_UNUSABLE or PLUGIN_DOWNLOAD.
     */
    private int getPluginItemType(ResourceItem item) {
        if (item.isRootFree()) {
            if (item.hasUpdate()) {
                return ResourceState.PLUGIN_UPGRADE.ordinal();
            } else {
                return ResourceState.PLUGIN_ROOTFREE.ordinal();
            }
        } else if (item.isDownloaded()) {
            if (item.isUnusable()) {
                return ResourceState.PLUGIN_UNUSABLE.ordinal();
            } else {
                if (item.hasUpdate()) {
                    return ResourceState.PLUGIN_UPGRADE.ordinal();
                } else {
                    return ResourceState.PLUGIN_UNUSED.ordinal();
                }
            }
        } else {
            if (item.isUnusable()) {
                return ResourceState.PLUGIN_UNUSABLE.ordinal();
            } else {
                return ResourceState.PLUGIN_DOWNLOAD.ordinal();
            }
        }
    }


    /**
     * Archives that are not downloaded always get ARCHIVED_DOWNLOAD, whether or not they are
     * unusable.
     */
    private int getArchivedItemType(ResourceItem item) {
        if (item.isDownloaded()) {
            if (item.isUnusable()) {
                return ResourceState.ARCHIVED_UNUSABLE.ordinal();
            } else {
                return ResourceState.ARCHIVED_USE.ordinal();
            }
        } else {
            return ResourceState.ARCHIVED_DOWNLOAD.ordinal();
        }
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value from getItemViewType to be below this count, so
        // stateHandlers must hold a renderer for every ResourceState ordinal used above.
        return owner.stateHandlers.size();
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // The renderer receives resourceManager rather than the item, so item must be set
        // before the call.
        owner.resourceManager.item = (ResourceItem) items.get(pos);
        // The renderer is looked up by the ordinal computed for this position.
        ItemRenderer renderer = owner.stateHandlers.get(getItemViewType(pos));
        View view = renderer.getView(context, convertView, inflater,
                owner.resourceManager,
                owner.label);
        // A new listener is attached on every bind because the returned view may be a recycled one
        // showing another position.
        view.setOnClickListener(new ResourceItemClickListener(this, pos));

        return view;
    }
}
