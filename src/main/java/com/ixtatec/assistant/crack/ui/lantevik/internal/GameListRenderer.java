/*
 * Builds or rebinds the detailed game row: title, size, author, update time, version, download
 * count and an optional download button. The first bind inflates the layout and keeps a
 * GameItemHolder in the view tag. Recycled rows reuse that holder, so every view is written again
 * on each call. A click on the button goes to a DownloadClickListener, which starts the download
 * or reports a missing URL.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.ui.market.detail.GameInfoFormatter;

public class GameListRenderer implements ItemRenderer {

    @Override
    public View getView(Context context, View convertView, LayoutInflater inflater,
            GameRowModel rowItem, String replace) {
        ResourceItem resourceItem = rowItem.item;
        GameItemHolder holder;
        // Inflation and findViewById run only for a new row; a recycled row skips straight to
        // binding.
        if (convertView == null) {
            holder = new GameItemHolder(this);
            convertView = inflater.inflate(R.layout.browse_game_item1, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.resource_title);
            holder.sizeView = (TextView) convertView.findViewById(R.id.resource_size);
            holder.actionButton = (Button) convertView.findViewById(R.id.action_button);
            holder.authorView = (TextView) convertView.findViewById(R.id.resource_author);
            holder.versionView = (TextView) convertView.findViewById(R.id.resource_version);
            holder.updateTimeView = (TextView) convertView.findViewById(R.id.update_time);
            holder.downloadCountView = (TextView) convertView.findViewById(R.id.download_count);
            convertView.setTag(holder);
        } else {
            holder = (GameItemHolder) convertView.getTag();
        }
        // All occurrences of replace are removed from the title. For example, "Foo Helper" with
        // replace " Helper" becomes "Foo". A null replace throws.
        holder.titleView.setText(
                resourceItem.getInfo().getName().replace(replace, ""));
        holder.sizeView.setText(GameInfoFormatter.formatSize(resourceItem.getInfo().getSize()));
        // Each of the four info lines fills a localized format string with one value through
        // String.format. Each resource string must hold a placeholder that accepts its value, or
        // the call throws.
        holder.authorView.setText(
                String.format(context.getResources().getString(R.string.app_author),
                        resourceItem.getInfo().getAuthor()));
        // The update time goes through GameInfoFormatter before formatting, unlike the version and
        // download count, which are inserted as they are.
        holder.updateTimeView.setText(
                String.format(context.getResources().getString(R.string.app_update_time),
                        GameInfoFormatter.formatDate(resourceItem.getInfo().getUpdateTime())));
        holder.versionView.setText(
                String.format(context.getResources().getString(R.string.app_version),
                        resourceItem.getInfo().getVersion()));
        holder.downloadCountView.setText(
                String.format(context.getResources().getString(R.string.app_download_count),
                        resourceItem.getInfo().getDownloadCount()));

        if (rowItem.showAction) {
            holder.actionButton.setVisibility(View.VISIBLE);
            // A new listener is created on every bind, so a recycled button downloads the item it
            // shows now and not the one it was first bound to.
            holder.actionButton.setOnClickListener(
                    new DownloadClickListener(this, resourceItem, context));
        } else {
            holder.actionButton.setVisibility(View.GONE);
        }
        return convertView;
    }
}
