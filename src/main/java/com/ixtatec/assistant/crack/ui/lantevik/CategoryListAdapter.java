package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtatec.assistant.R;
import com.ixtatec.assistant.crack.widgets.DisScrollListView;

/**
 * One row per non-empty section among usable, unusable, upgrade and download items. Each row hosts
 * a nested list of that section's items.
 */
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
        int count = 0;

        // getView maps positions to sections by its own rules, so any change to these counts must
        // be mirrored in the switch there.
        if(owner.usableItems.size() > 0) count++;
        if(owner.unusableItems.size() > 0) count++;
        if(owner.upgradeItems.size() > 0) count++;
        if(owner.downloadItems.size() > 0) count++;

        return count;
    }

    @Override
    public Object getItem(int pos) {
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
            convertView = inflater.inflate(2130968747, null);
            viewHolder = new CategoryViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.category_title);
            viewHolder.list = (DisScrollListView) convertView.findViewById(R.id.category_list);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }

        // Position 0 shows usable items when fromType is 6 and there is no package name, otherwise
        // unusable items. Later positions take the first non-empty of upgrade, usable and
        // download. For example, with only unusable and download items, the rows are unusable,
        // then download.
        switch (pos) {
            case 0:
                if(owner.fromType == 6 && TextUtils.isEmpty(owner.packageName)) {
                    viewHolder.title.setText("专用辅助("+owner.usableItems.size()+")");
                    // A new nested adapter is created on every bind because a recycled row may
                    // have shown another section.
                    viewHolder.list.setAdapter(new ResourceItemAdapter(owner, context, owner.usableItems));
                } else {
                    viewHolder.title.setText("通用辅助("+owner.unusableItems.size()+")");
                    viewHolder.list.setAdapter(new ResourceItemAdapter(owner, context, owner.unusableItems));
                }
                break;
            case 1:
                if(owner.upgradeItems.size() > 0) {
                    viewHolder.title.setText("必备辅助("+owner.upgradeItems.size()+")");
                    viewHolder.list.setAdapter(new ResourceItemAdapter(owner, context, owner.upgradeItems));
                } else if(owner.usableItems.size() > 0) {
                    viewHolder.title.setText("专用辅助("+owner.usableItems.size()+")");
                    viewHolder.list.setAdapter(new ResourceItemAdapter(owner, context, owner.usableItems));
                } else {
                    viewHolder.title.setText("存档("+owner.downloadItems.size()+")");
                    viewHolder.list.setAdapter(new ResourceItemAdapter(owner, context, owner.downloadItems));
                }
                break;
            case 2:
                if(owner.usableItems.size() > 0) {
                    viewHolder.title.setText("专用辅助("+owner.usableItems.size()+")");
                    viewHolder.list.setAdapter(new ResourceItemAdapter(owner, context, owner.usableItems));
                } else {
                    viewHolder.title.setText("存档("+owner.downloadItems.size()+")");
                    viewHolder.list.setAdapter(new ResourceItemAdapter(owner, context, owner.downloadItems));
                }
                break;
            case 3:
                viewHolder.title.setText("存档("+owner.downloadItems.size()+")");
                viewHolder.list.setAdapter(new ResourceItemAdapter(owner, context, owner.downloadItems));
        }

        return convertView;
    }
}
