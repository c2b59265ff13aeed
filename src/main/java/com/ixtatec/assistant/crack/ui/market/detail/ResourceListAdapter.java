/*
 * Lists resource entries for GameDetailFragment, one row per GamePackageItem showing its title and
 * a formatted size. Each row is inflated once and then reused through the ResourceViewHolder
 * stored in its tag.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.resource.GamePackageItem;

import java.util.List;

class ResourceListAdapter extends BaseAdapter {

    final GameDetailFragment fragment;
    private LayoutInflater inflater;
    /**
     * Raw list whose elements must be GamePackageItem, since getView casts them; null counts as
     * zero rows.
     */
    private List items;

    public ResourceListAdapter(GameDetailFragment fragment,Context context, List items) {
        super();
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GamePackageItem item = (GamePackageItem) items.get(position);
        ResourceViewHolder holder = null;
        // A recycled row already carries its holder in the tag; a new row looks up its two text
        // views once.
        if (convertView == null) {
            holder = new ResourceViewHolder(this);
            convertView = inflater.inflate(R.layout.edition_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.source);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.data);
            convertView.setTag(holder);
        } else {
            holder = (ResourceViewHolder) convertView.getTag();
        }
        holder.titleView.setText(item.getDetail().getTitle());
        holder.subtitleView.setText(GameInfoFormatter.formatSize(item.getDetail().getDataValue()));
        return convertView;
    }

}
