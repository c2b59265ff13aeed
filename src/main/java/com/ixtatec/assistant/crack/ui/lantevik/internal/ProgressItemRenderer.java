/*
 * Builds or rebinds a compact row with a title and a ProgressButton that reflects the item's
 * download task. The task is looked up in the row model's map by item id. Its status chooses an
 * idle button with a label, a disabled progress display, or, for status 8, removing the task and
 * installing the file. The chosen code goes into the button tag, and ProgressClickListener passes
 * it on to ResourceDownloadUtils when the button is clicked.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.provider.resource.ResourceStore;
import com.ixtatec.assistant.crack.ui.market.download.DownloadTaskInfo;
import com.ixtatec.assistant.plugin.factory.widgets.ProgressButton;

public class ProgressItemRenderer implements ItemRenderer {

    @Override
    public View getView(Context context, View convertView, LayoutInflater inflater,
            GameRowModel rowItem, String replace) {
        ResourceItem resourceItem = rowItem.item;
        ProgressItemHolder holder;
        if (convertView == null) {
            holder = new ProgressItemHolder(this);
            convertView = inflater.inflate(R.layout.grid_progress_child, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.game_title);
            holder.progressButton = (ProgressButton) convertView.findViewById(R.id.action_button);
            convertView.setTag(holder);
        } else {
            holder = (ProgressItemHolder) convertView.getTag();
        }
        holder.titleView.setText(resourceItem.getInfo().getName().replace(replace, ""));
        if (rowItem.showAction) {
            holder.progressButton.setVisibility(View.VISIBLE);
            // A map that exists but has no entry for this item counts as no task, with tag 0 and
            // the download-helper label.
            if (rowItem.downloadTasks != null) {
                DownloadTaskInfo taskInfo = (DownloadTaskInfo) rowItem.downloadTasks
                        .get(String.valueOf(resourceItem.getId()));
                if (taskInfo == null) {//此项无下载任务
                    setIdleState(holder, resourceItem);
                    holder.progressButton.setText("下载辅助");
                    holder.progressButton.setTag(0);
                } else {
                    // Statuses 1 and 2 show progress with tag 1. Status 4 shows progress the same
                    // way but with tag 2, so the click handler can tell the two apart.
                    if (taskInfo.getStatus() == 2
                            || taskInfo.getStatus() == 1) {
                        setBusyState(holder);
                        holder.progressButton.setTag(1);
                        long total = taskInfo.getTotalBytes();
                        long complete = taskInfo.getCurrentBytes();
                        // The percentage is computed in double, then truncated. For example, 3 of
                        // 8 bytes gives 37.5, shown as 37. A zero or unknown total shows a "0%"
                        // label instead of dividing.
                        if (complete > 0 && total > 0) {
                            holder.progressButton
                                    .setProgress((int) (((double) complete / total) * 100));
                        } else {
                            holder.progressButton.setText("0%");
                        }
                    } else if (taskInfo.getStatus() == 8) {
                        // Status 8 acts during binding: the task record is removed, the file is
                        // installed for the row's package, and the button then returns to idle
                        // with tag 0.
                        ResourceStore.removeDownloadTask(context, taskInfo.getDownloadId());
                        ResourceStore.installResource(context, rowItem.packageName,
                                resourceItem.getFilePath(), true);
                        setIdleState(holder, resourceItem);
                        holder.progressButton.setText("下载辅助");
                        holder.progressButton.setTag(0);
                    } else if (taskInfo.getStatus() == 4) {
                        setBusyState(holder);
                        holder.progressButton.setTag(2);
                        long total = taskInfo.getTotalBytes();
                        long complete = taskInfo.getCurrentBytes();
                        if (complete > 0 && total > 0) {
                            holder.progressButton
                                    .setProgress((int) (((double) complete / total) * 100));
                        } else {
                            holder.progressButton.setText("0%");
                        }
                    } else if (taskInfo.getStatus() == 16) {
                        // Status 16 offers a retry with tag 3. Any other status leaves the
                        // button's text, tag and mode as they were from the previous bind.
                        setIdleState(holder, resourceItem);
                        holder.progressButton.setText("重试");
                        holder.progressButton.setTag(3);
                    }
                }
            } else {// 此项无下载任务
                // With no task map at all, the label is the plain download text rather than the
                // download-helper text, and the tag is still 0.
                setIdleState(holder, resourceItem);
                holder.progressButton.setText("下载");
                holder.progressButton.setTag(0);
            }
            // A new listener is set after the state branches on every bind that shows the button,
            // so it captures the current item and row model.
            holder.progressButton.setOnClickListener(
                    new ProgressClickListener(this, resourceItem, rowItem, context));
        } else {
            holder.progressButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Disables the button, switches it to progress display, and removes its background and click
     * listener.
     */
    private void setBusyState(ProgressItemHolder holder) {
        holder.progressButton.setEnabled(false);
        holder.progressButton.setProgressMode(true);
        holder.progressButton.setBackgroundDrawable(null);
        holder.progressButton
                .setOnClickListener(null);
    }

    /**
     * Re-enables the button in text mode with white text. The background depends on isFlagBit7Set,
     * the same flag ProgressClickListener checks before it allows a download.
     */
    public void setIdleState(ProgressItemHolder holder, ResourceItem resourceItem) {
        holder.progressButton.setEnabled(true);
        holder.progressButton.setProgressMode(false);
        holder.progressButton.setBackgroundResource(
                resourceItem.isFlagBit7Set() ? R.drawable.login_bt : R.drawable.share_bt);
        holder.progressButton.setTextColor(Color.WHITE);
    }
}
