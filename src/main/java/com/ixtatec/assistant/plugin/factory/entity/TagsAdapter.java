/*
 * Adapter that turns each tag item into a centred, padded TextView filled with the tag's colour.
 * Each view gets a click listener that forwards the tag's action through TagItemClickListener. The
 * list passed in is used directly, not copied.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.util.UtilWin;
import com.ixtatec.assistant.crack.DownloadManagerHub;

import java.util.List;

class TagsAdapter extends BaseAdapter {
    final Tags tags;
    List items;

    public TagsAdapter(Tags tags, List items) {
        this.tags = tags;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The padding is 6 dp vertically and 2 dp horizontally, converted to pixels for the
        // current display density.
        int paddingVertical = UtilWin.dip2px(DownloadManagerHub.context, 6);
        int paddingHorizontal = UtilWin.dip2px(DownloadManagerHub.context, 2);
        // convertView is never reused, so each call builds a new TextView.
        TextView textView = new TextView(DownloadManagerHub.context);
        textView.setText(((Tags.TagItem)this.items.get(position)).getTitle());
        int color = DownloadManagerHub.context.getResources().getColor(R.color.tag_text_color);

        // falls back to the default color when the tag's color is missing or malformed
        try {
            // Example: a colour of "FF0000" parses as "#FF0000". A null or malformed value, such
            // as "#null", throws and keeps the tag_text_color resource.
            color = Color.parseColor("#" + ((Tags.TagItem)this.items.get(position)).getColor());
        } catch (Exception e) {
            ;
        }

        textView.setBackgroundColor(color);
        textView.setTextAppearance(DownloadManagerHub.context, R.style.TextAppearance_Medium_Tag);
        textView.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
        textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new TagItemClickListener(this, position));
        return textView;
    }
}
