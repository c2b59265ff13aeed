/*
 * Backs a fixed four-cell share grid whose icon and label are chosen purely by position, with no
 * data items behind them, so getItem gives null and every id is 0. A cell's view is inflated once,
 * then reused through the FeatureGridHolder kept in its tag, and each getView call just sets that
 * holder's icon and text for the position.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;

public class FeatureGridAdapter extends BaseAdapter {
    private Context context;

    public FeatureGridAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created on every call, but for a recycled view it is replaced by the one
        // stored in the tag, so only the inflate path keeps it.
        FeatureGridHolder holder = new FeatureGridHolder(this);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.feature_page_gridview_item, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder.labelView = (TextView) convertView.findViewById(R.id.label);
            convertView.setTag(holder);
        } else {
            holder = (FeatureGridHolder) convertView.getTag();
        }
        // Positions 0 to 3 map to friend, timeline, favorite and more; since getCount returns 4,
        // no other position reaches this switch.
        switch (position) {
            case 0:
                holder.iconView.setImageResource(R.drawable.ic_share_wechat);
                holder.labelView.setText(R.string.share_wechat_friend);
                break;
            case 1:
                holder.iconView.setImageResource(R.drawable.ic_share_timeline);
                holder.labelView.setText(R.string.share_wechat_timeline);
                break;
            case 2:
                holder.iconView.setImageResource(R.drawable.ic_share_favorite);
                holder.labelView.setText(R.string.share_wechat_favorite);
                break;
            case 3:
                holder.iconView.setImageResource(R.drawable.ic_share_more);
                holder.labelView.setText(R.string.share_more);
                break;
        }
        return convertView;
    }
}
