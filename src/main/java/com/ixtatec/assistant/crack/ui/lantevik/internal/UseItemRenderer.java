/*
 * Builds or rebinds a row with a title, size, optional author and a use button. The first bind
 * inflates the layout and stores a UseItemHolder in the view tag. Recycled rows reuse that holder,
 * and every view is rewritten on each call.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.ui.market.detail.GameInfoFormatter;

public class UseItemRenderer implements ItemRenderer {

    @Override
    public View getView(Context context, View convertView, LayoutInflater inflater,
            GameRowModel rowItem, String replace) {
        ResourceItem resourceItem = rowItem.item;
        UseItemHolder holder;
        if (convertView == null) {
            holder = new UseItemHolder(this);
            convertView = inflater.inflate(R.layout.browse_game_item3, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.resource_title);
            holder.sizeView = (TextView) convertView.findViewById(R.id.resource_size);
            holder.authorView = (TextView) convertView.findViewById(R.id.resource_author);
            holder.useButton = (Button) convertView.findViewById(R.id.use_button);
            convertView.setTag(holder);
        } else {
            holder = (UseItemHolder) convertView.getTag();
        }
        // All occurrences of replace are removed from the title. For example, "Foo Helper" with
        // replace " Helper" shows "Foo". A null replace throws.
        holder.titleView.setText(
                resourceItem.getInfo().getName().replace(replace, ""));
        holder.sizeView.setText(GameInfoFormatter.formatSize(resourceItem.getInfo().getSize()));
        // A null or empty author clears the text but, unlike AuthorItemRenderer, leaves the view
        // visible.
        if (TextUtils.isEmpty(resourceItem.getInfo().getAuthor())) {
            holder.authorView.setText("");
        } else {
            holder.authorView.setText("By:" + resourceItem.getInfo().getAuthor());
        }
        if (rowItem.showAction) {
            holder.useButton.setVisibility(View.VISIBLE);
            // A new UseClickListener is attached on every bind that shows the button.
            holder.useButton.setOnClickListener(new UseClickListener(this, context));
        } else {
            holder.useButton.setVisibility(View.GONE);
        }
        return convertView;
    }
}
