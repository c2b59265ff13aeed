/*
 * Builds the outer list of LanteVikFragment3, with one row per non-empty resource group of the
 * owner. Each row shows the group's title and count, plus a nested DisScrollListView backed by a
 * fresh ResourceItemAdapter over that group's list. getCount and getView both derive the rows from
 * the same four owner lists, so the lists must not change between counting and binding. Rows have
 * no item objects or ids of their own.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.widgets.DisScrollListView;

import java.util.List;

class CategoryListAdapter extends BaseAdapter {
    final LanteVikFragment3 owner;

    private LayoutInflater inflater;
    private Context context;


    public CategoryListAdapter(LanteVikFragment3 owner, Context context) {
        super();
        this.owner = owner;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // Counts only non-empty groups, so the result is 0 to 4; a group that becomes empty drops
        // out after the next notifyDataSetChanged.
        int count = 0;

        if(owner.usableItems.size() > 0) count++;
        if(owner.unusableItems.size() > 0) count++;
        if(owner.upgradeItems.size() > 0) count++;
        if(owner.downloadItems.size() > 0) count++;

        return count;
    }

    @Override
    public Object getItem(int pos) {
        // Rows have no backing object, so callers must not rely on getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int id) {
        return 0L;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        CategoryViewHolder viewHolder;

        if(convertView == null) {
            // The row is inflated without a parent, and its holder is stored in the tag so later
            // binds skip the view lookups.
            convertView = inflater.inflate(R.layout.item_category_list, null);
            viewHolder = new CategoryViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.category_title);
            viewHolder.list = (DisScrollListView) convertView.findViewById(R.id.category_list);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }

        // Rows follow the non-empty groups in the order general, essential, special assists and
        // saves (with extra_fromtype 6 and no game only the special assists are filled). A new
        // nested adapter is created on every bind because a recycled row may have shown another
        // group.
        List[] groups = {owner.unusableItems, owner.upgradeItems, owner.usableItems, owner.downloadItems};
        // The titles run parallel to groups by index.
        String[] titles = {"通用辅助", "必备辅助", "专用辅助", "存档"};
        // shown counts the non-empty groups passed so far. For example, with unusable empty,
        // upgrade holding 2 and usable holding 3, pos 0 selects upgrade with title count (2) and
        // pos 1 selects usable.
        int shown = -1;
        for (int i = 0; i < groups.length; i++) {
            if (groups[i].size() > 0 && ++shown == pos) {
                viewHolder.title.setText(titles[i] + "(" + groups[i].size() + ")");
                viewHolder.list.setAdapter(new ResourceItemAdapter(owner, context, groups[i]));
                break;
            }
        }

        return convertView;
    }
}
