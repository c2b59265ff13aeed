/*
 * Builds or rebinds an upgrade row: title, formatted size and a ProgressButton driven by the
 * item's download task. It follows the same status scheme as ProgressItemRenderer: statuses 1 and
 * 2 give tag 1, status 4 gives tag 2, status 16 gives a retry with tag 3, and no task gives the
 * upgrade label with tag 0. Unlike that renderer, it uses a single idle background and shows a
 * toast after installing a finished download. UpgradeClickListener reads the tag on click.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.provider.resource.ResourceStore;
import com.ixtatec.assistant.crack.ui.market.detail.GameInfoFormatter;
import com.ixtatec.assistant.crack.ui.market.download.DownloadTaskInfo;
import com.ixtatec.assistant.plugin.factory.widgets.ProgressButton;

public class UpgradeItemRenderer implements ItemRenderer {

    @Override
    public View getView(Context context, View convertView, LayoutInflater inflater,
            GameRowModel rowItem, String replace) {
        ResourceItem resourceItem = rowItem.item;
        UpgradeItemHolder holder;
        if (convertView == null) {
            holder = new UpgradeItemHolder(this);
            convertView = inflater.inflate(R.layout.grid_stats_child, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.game_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.game_subtitle);
            holder.actionButton = (ProgressButton) convertView.findViewById(R.id.upgrade_action_button);
            convertView.setTag(holder);
        } else {
            holder = (UpgradeItemHolder) convertView.getTag();
        }
        // All occurrences of replace are removed from the title; a null replace throws.
        holder.titleView.setText(resourceItem.getInfo().getName().replace(replace, ""));
        holder.subtitleView.setText(GameInfoFormatter.formatSize(resourceItem.getInfo().getSize()));
        if (rowItem.showAction) {
            holder.actionButton.setVisibility(View.VISIBLE);
            // A map with no entry for this item is handled like no map: upgrade label, tag 0.
            if (rowItem.downloadTasks != null) {
                DownloadTaskInfo taskInfo = (DownloadTaskInfo) rowItem.downloadTasks
                        .get(String.valueOf(resourceItem.getId()));
                if (taskInfo == null) {//此项无下载任务
                    setIdleState(holder);
                    holder.actionButton.setText("升级");
                    holder.actionButton.setTag(0);
                } else {
                    // Statuses 1 and 2 give tag 1 and status 4 gives tag 2; both disable the
                    // button and show progress.
                    if (taskInfo.getStatus() == 2
                            || taskInfo.getStatus() == 1) {
                        setBusyState(holder);
                        holder.actionButton.setTag(1);
                        long total = taskInfo.getTotalBytes();
                        long complete = taskInfo.getCurrentBytes();
                        // The percentage is truncated from a double. For example, 2 of 3 bytes
                        // gives 66.66, shown as 66. A zero total shows "0%" instead.
                        if (complete > 0 && total > 0) {
                            holder.actionButton.setProgress((int) (((double) complete / total) * 100));
                        } else {
                            holder.actionButton.setText("0%");
                        }
                    } else if (taskInfo.getStatus() == 8) {
                        // Status 8 acts inside binding: it removes the task record, installs the
                        // downloaded file for the row's package, then resets the button to idle.
                        ResourceStore
                                .removeDownloadTask(context, taskInfo.getDownloadId());
                        ResourceStore.installResource(context, rowItem.packageName,
                                resourceItem.getFilePath(), true);
                        // The toast fills the add_widget_shortcut format string with the item's
                        // name, so that string must hold one placeholder that accepts a string.
                        Toast.makeText(context, String.format(
                                context.getResources().getString(R.string.add_widget_shortcut),
                                resourceItem.getInfo().getName()), Toast.LENGTH_SHORT).show();
                        setIdleState(holder);
                        holder.actionButton.setText("升级");
                        holder.actionButton.setTag(0);
                    } else if (taskInfo.getStatus() == 4) {
                        setBusyState(holder);
                        holder.actionButton.setTag(2);
                        long total = taskInfo.getTotalBytes();
                        long complete = taskInfo.getCurrentBytes();
                        if (complete > 0 && total > 0) {
                            holder.actionButton.setProgress((int) (((double) complete / total) * 100));
                        } else {
                            holder.actionButton.setText("0%");
                        }
                    } else if (taskInfo.getStatus() == 16) {
                        // Status 16 offers a retry with tag 3. Other statuses leave the button's
                        // text, tag and mode from the previous bind.
                        setIdleState(holder);
                        holder.actionButton.setText("重试");
                        holder.actionButton.setTag(3);
                    }
                }
            } else {// 此项无下载任务
                setIdleState(holder);
                holder.actionButton.setText("升级");
                holder.actionButton.setTag(0);
            }
            // A new listener is attached on every bind that shows the button, after the state
            // branches, so it refers to the current row model and item.
            holder.actionButton
                    .setOnClickListener(new UpgradeClickListener(this, rowItem, resourceItem,
                            context));
        } else {
            holder.actionButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Disables the button, switches it to progress display, and removes its background and click
     * listener.
     */
    private void setBusyState(UpgradeItemHolder holder) {
        holder.actionButton.setEnabled(false);
        holder.actionButton.setProgressMode(true);
        holder.actionButton.setBackgroundDrawable(null);
        holder.actionButton
                .setOnClickListener(null);
    }

    /**
     * Re-enables the button in text mode with white text and the login_bt background, whatever the
     * item's flags.
     */
    public void setIdleState(UpgradeItemHolder holder) {
        holder.actionButton.setEnabled(true);
        holder.actionButton.setProgressMode(false);
        holder.actionButton.setBackgroundResource(R.drawable.login_bt);
        holder.actionButton.setTextColor(Color.WHITE);
    }
}
