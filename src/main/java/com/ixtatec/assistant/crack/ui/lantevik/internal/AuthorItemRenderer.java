/*
 * Builds or rebinds one list row that shows a resource's title, size, optional author line and an
 * action label. On the first bind it inflates the layout and stores an AuthorItemHolder in the
 * view tag. Later calls get that holder back from the tag, so every view is written again on each
 * call and nothing from an earlier item is left over.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.ui.market.detail.GameInfoFormatter;

public class AuthorItemRenderer implements ItemRenderer {

    @Override
    public View getView(Context context, View convertView, LayoutInflater inflater,
            GameRowModel rowItem, String replace) {
        ResourceItem resourceItem = rowItem.item;
        AuthorItemHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once here.
        if (convertView == null) {
            holder = new AuthorItemHolder(this);
            convertView = inflater.inflate(R.layout.browse_game_item2, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.resource_title);
            holder.sizeView = (TextView) convertView.findViewById(R.id.resource_size);
            holder.authorView = (TextView) convertView.findViewById(R.id.resource_author);
            holder.actionView = (TextView) convertView.findViewById(R.id.action_view);
            convertView.setTag(holder);
        } else {
            holder = (AuthorItemHolder) convertView.getTag();
        }
        // Every occurrence of replace is removed from the name. For example, the name "Foo Helper"
        // with replace " Helper" shows "Foo". String.replace throws on a null argument, so callers
        // must pass a non-null string.
        holder.titleView.setText(
                resourceItem.getInfo().getName().replace(replace, ""));
        holder.sizeView.setText(GameInfoFormatter.formatSize(resourceItem.getInfo().getSize()));
        // A null or empty author hides the line. The text is also cleared, so a recycled row never
        // keeps an earlier item's author.
        if (TextUtils.isEmpty(resourceItem.getInfo().getAuthor())) {
            holder.authorView.setText("");
            holder.authorView.setVisibility(View.GONE);
        } else {
            holder.authorView.setText("By:" + resourceItem.getInfo().getAuthor());
            holder.authorView.setVisibility(View.VISIBLE);
        }
        // The action label is only shown or hidden here; no click listener is attached to it.
        if (rowItem.showAction) {
            holder.actionView.setVisibility(View.VISIBLE);
        } else {
            holder.actionView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
