/*
 * Adapter that draws the fragment's upgradable-game list, one row per GameEntry, and overlays
 * download state from a DownloadTaskMap that the update-info loader supplies later. getView reuses
 * rows through a GameItemHolder, fills in the icon, name and a version line, and wires the
 * upgrade, ignore and description-toggle listeners. It then sets the action button from the ignore
 * preference. If the task map holds tasks for the row's game, the first task's status moves the
 * button into progress, ignore or download mode through the bind methods.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.assistant.crack.DownloadTaskMap;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.lantevik.internal.GameEntry;
import com.ixtatec.assistant.crack.ui.market.download.DownloadTaskInfo;
import com.ixtatec.assistant.crack.util.PreferencesUtils;
import com.ixtatec.assistant.plugin.factory.widgets.ProgressButton;

import java.util.ArrayList;
import java.util.List;

class GameListAdapter extends BaseAdapter {
    final LanteVikFragment2 fragment;
    Context context;
    /**
     * The constructor replaces this with the fragment's own gameList instance, so the fragment's
     * clear/add followed by notifyDataSetChanged is what changes the rows.
     */
    private List games = new ArrayList();
    /**
     * Starts as an empty map so getView has something to query before the first task load arrives;
     * setUpgradeInfo replaces it wholesale.
     */
    private DownloadTaskMap upgradeInfo = new DownloadTaskMap();


    public GameListAdapter(LanteVikFragment2 fragment, Context context, List items) {
        this.fragment = fragment;
        this.context = context;
        games = items;

    }

    /**
     * Called by UpdateInfoLoaderCallbacks on each delivery; the refresh reruns getView, so every
     * visible row re-reads its task status.
     */
    public void setUpgradeInfo(DownloadTaskMap upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public Object getItem(int position) {
        return getGameItem(position);
    }

    public GameEntry getGameItem(int position) {
        return (GameEntry) games.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an entry when the list is rebuilt.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GameItemHolder holder;
        // With no recycled row, the layout is inflated and its child views are cached in a holder
        // stored as the view's tag; recycled rows fetch that holder back instead of calling
        // findViewById again.
        if (convertView == null) {
            LayoutInflater li = LayoutInflater.from(context);
            convertView = li.inflate(R.layout.layout_game_item, null);
            holder = new GameItemHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.layout_plugin_item_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.layout_plugin_item_name);
            holder.detailText = (TextView) convertView.findViewById(R.id.tv_upgrade_info);
            holder.actionButton = (ProgressButton) convertView.findViewById(R.id.btn_action);
            holder.installedLabel = (TextView) convertView.findViewById(R.id.layout_plugin_item_has_installed);
            holder.ignoredLabel = (TextView) convertView.findViewById(R.id.layout_plugin_item_intorduction);
            holder.container = (LinearLayout) convertView.findViewById(R.id.layout_plugin_item_container);
            holder.badge = (ImageView) convertView.findViewById(R.id.badge);
            convertView.setTag(holder);

        } else {
            holder = (GameItemHolder) convertView.getTag();

        }

        final GameEntry info = (GameEntry) games.get(position);

        // The local names do not match their views: icon holds the ignore label and des holds the
        // installed label, and the listeners below receive them in that order.
        TextView icon = holder.ignoredLabel;
        TextView des = holder.installedLabel;
        Button actionButton = holder.actionButton;
        ImageView badge = holder.badge;


        // One toggle instance is shared by the description view and the row container, so clicking
        // either one flips the same text.
        final DescriptionToggleListener onDetailToggle = new DescriptionToggleListener(this, des, badge);

        if (info != null) {
            holder.icon.setImageDrawable(info.icon);
            holder.nameText.setText(info.label);
            String versionName = info.upgradeVersionName;


            // When the new version name equals the installed one, the version text is formatted
            // with upgrade_label instead.
            if (info.upgradeVersionName != null && info.packageInfo != null && info.packageInfo.versionName != null && info.upgradeVersionName.equals(info.packageInfo.versionName)){

                // The format receives the upgrade version and the fixed text "插件升级" as its two
                // arguments.
                versionName = String.format(fragment.getResources().getString(R.string.upgrade_label),info.upgradeVersionName,"插件升级");
            }
            // Example: installed "1.0" with upgrade "1.1" fills the template with ("1.0", "1.1");
            // if both were "1.1", the second argument would be the upgrade_label text instead.
            String pluginVersion = String.format(fragment.getResources()
                    .getString(R.string.design_detail_template), info.packageInfo.versionName, versionName);

            holder.detailText.setText(pluginVersion);

            // The upgrade listener gets the same two labels so it can show them again when it
            // cancels an ignore.
            actionButton.setOnClickListener(new UpgradeClickListener(this, actionButton, info,icon,des));
            des.setText(info.upgradeInfo);
            des.setOnClickListener(onDetailToggle);
            holder.container.setOnClickListener(onDetailToggle);
            final Button button = actionButton;


            icon.setOnClickListener(new IgnoreClickListener(this,info,button,icon,des));


            // Resetting first re-enables a recycled row that was left in progress mode, before the
            // ignore preference picks its text and colour.
            resetButtonState(holder);
            // An ignored game shows a grey button reading "取消忽略". UpgradeClickListener tells its
            // two modes apart by that exact text.
            if (PreferencesUtils.isUpgradeIgnored(context, info.gameId)) {

                actionButton.setBackgroundColor(Color.GRAY);
                actionButton.setText("取消忽略");
                holder.ignoredLabel.setVisibility(View.GONE);
                holder.installedLabel.setVisibility(View.GONE);
            } else {
                actionButton.setBackgroundResource(R.drawable.btn_download_unselected);
                actionButton.setText("升级");
                holder.ignoredLabel.setVisibility(View.VISIBLE);
                holder.installedLabel.setVisibility(View.VISIBLE);
            }

            // 如果查询到下载状态, 并且当前状态是在下载中，显示成进度按钮
            List<DownloadTaskInfo> upgradeTasks = (List) upgradeInfo.getTasks(info.gameId);
            // Only the first task for a game is used. A null list leaves the preference-based
            // state set above.
            if (upgradeTasks != null) {

                DownloadTaskInfo downloadInfo = upgradeTasks.get(0);
                // A null first task returns the row as it was already bound.
                if (downloadInfo == null)
                    return convertView;
                int status = downloadInfo.getStatus();
                // Statuses 1, 2 and 4 show progress, 8 rebinds the ignore state, and 16 restores a
                // download button; any other value keeps the state set above.
                switch (status) {
                    case 1:
                    case 2:
                    case 4:
                        bindDownloadingState(holder, upgradeTasks
                                .get(0));
                        break;

                    case 8:
                        bindIgnoredState(holder, downloadInfo);
                        break;

                    case 16:
                        bindActionState(holder, downloadInfo, info);

                    default:
                        break;
                }
            }
        }
        return convertView;
    }

    /**
     * Checks the ignore preference again, using the task's game id. When the game is not ignored,
     * the button is reset and its "升级" text is overwritten at once with the paused string. In both
     * cases the click goes to UpgradeClickListener2, replacing the listener getView set.
     */
    private void bindIgnoredState(final GameItemHolder holder, DownloadTaskInfo downloadInfo) {


        if (PreferencesUtils.isUpgradeIgnored(context, downloadInfo.getGameId())) {

            holder.actionButton.setBackgroundColor(Color.GRAY);
            holder.actionButton.setText("取消忽略");
            holder.ignoredLabel.setVisibility(View.GONE);
            holder.installedLabel.setVisibility(View.GONE);
        } else {
            holder.actionButton.setBackgroundResource(R.drawable.btn_download_unselected);
            holder.actionButton.setText("升级");
            resetButtonState(holder);
            holder.actionButton.setText(R.string.paused);

        }

        holder.actionButton.setOnClickListener(new UpgradeClickListener2(this,holder,downloadInfo));

    }

    /**
     * Puts the button into disabled progress mode and shows a percentage; clicks are cleared so
     * the button does nothing while this state lasts.
     */
    private void bindDownloadingState(GameItemHolder holder,
                                      DownloadTaskInfo downloadInfo) {
        setDownloadingMode(holder, downloadInfo);
        long current = downloadInfo.getCurrentBytes();
        long total = downloadInfo.getTotalBytes();
        // Unknown or zero sizes show "0%" as text instead of calling setProgress, which also
        // avoids dividing by a zero total.
        if (current <= 0 || total <= 0) {
            holder.actionButton.setText("0%");
        } else {
            // Casting to double avoids integer division: 3,000 of 12,000 bytes gives 25.0, which
            // is truncated to 25.
            int progress = (int) ((double) current / (double) total * 100);
            holder.actionButton.setProgress(progress);
        }
        holder.actionButton.setOnClickListener(null);


        // Only the ignore label is hidden; the installed label keeps whatever visibility getView
        // gave it.
        holder.ignoredLabel.setVisibility(View.GONE);
    }

    /**
     * 恢复可点击的下载按钮
     */
    private void bindActionState(GameItemHolder holder,
                                 DownloadTaskInfo downloadInfo, GameEntry updateInfo) {
        resetButtonState(holder);

        holder.actionButton.setText(R.string.download_action_label_download);
        // The download listener carries both the task and the entry, so it has both the task state
        // and the game's details.
        holder.actionButton.setOnClickListener(new DownloadClickListener(this,downloadInfo,updateInfo));

        holder.ignoredLabel.setVisibility(View.VISIBLE);
    }


    /**
     * Switches the button into disabled progress mode
     */
    private void setDownloadingMode(GameItemHolder holder,
                                    DownloadTaskInfo appInfo) {

        // Disabling the button and removing its background leaves the ProgressButton to draw the
        // progress itself.
        holder.actionButton.setEnabled(false);
        holder.actionButton.setProgressMode(true);
        holder.actionButton.setBackgroundDrawable(null);

        holder.actionButton.setOnClickListener(null);
    }

    /*
     * Reset button state after being in progress mode
     */
    public void resetButtonState(GameItemHolder holder) {
        // Undoes the enabled flag, progress mode and background that setDownloadingMode changes,
        // and forces white text. It does not touch the click listener, so callers set one
        // afterwards.
        holder.actionButton.setEnabled(true);
        holder.actionButton.setProgressMode(false);
        holder.actionButton.setBackgroundResource(R.drawable.btn_download_unselected);
        holder.actionButton.setTextColor(Color.WHITE);
    }
}
