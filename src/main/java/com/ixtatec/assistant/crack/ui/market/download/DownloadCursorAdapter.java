/*
 * Binds rows of the downloads provider cursor (package downloads only, newest first, loaded by
 * DownloadListFragment) to item views showing title, icon, progress and a status-dependent action
 * button. newView looks up a ViewHolder once per view and bindView fills it on each bind,
 * converting the raw status with DownloadHelper and attaching fresh ActionClickListener and
 * MenuClickListener instances. The adapter also carries retry state shared with
 * ActionClickListener: when a failed download is retried, the repository, game id and old download
 * id are kept here, and refresh later removes the old record and clears that state.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lantevik.download.providers.downloads.DownloadExtras;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.util.ImageUtils;

public class DownloadCursorAdapter extends CursorAdapter {
    final DownloadListFragment fragment;
    /**
     * Set by ActionClickListener on a retry; with the two fields below it is what removeDownload
     * needs, and refresh resets the two pending values.
     */
    DownloadRepository gameDownloadManager = null;
    String pendingGameId = null;
    /**
     * -1 means no retry is pending; removeDownload does nothing while this is -1 or pendingGameId
     * is null.
     */
    long pendingDownloadId = -1;
    private LayoutInflater inflater;

    public DownloadCursorAdapter(DownloadListFragment fragment, Context context, Cursor c) {
        // Passing true turns on auto-requery, so the adapter reloads its cursor when the
        // provider's data changes.
        super(context, c, true);
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        // List items are exposed as (id, title) pairs rather than as the raw cursor.
        return getIdAndTitle(position);
    }

    /**
     * Acts only when a retry left all three pending fields set: it drops the old download from the
     * repository and from the download manager, resyncs the repository status and broadcasts
     * DELETE_DOWNLOAD carrying the game id.
     */
    public void removeDownload() {
        if (gameDownloadManager != null && pendingDownloadId != -1 && pendingGameId != null) {
            gameDownloadManager.removeByDownloadId(pendingDownloadId);
            DownloadHelper.getDownloadManager().remove(
                    new long[]{pendingDownloadId});
            DownloadRepository.getInstance(fragment.getActivity())
                    .syncDownloadStatus();
            Intent intent = new Intent("com.lantevik.download.intent.action.DELETE_DOWNLOAD");
            intent.putExtra("game_id", pendingGameId);
            fragment.getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Drops the failed download that a retry replaces (see removeDownload); the list follows the
     * provider by itself.
     */
    public void refresh() {
        removeDownload();
        pendingGameId = null;
        pendingDownloadId = -1;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_download, null);
        ViewHolder holder = new ViewHolder();

        holder.icon = (ImageView) view.findViewById(R.id.download_item_icon);
        holder.titleView = (TextView) view.findViewById(R.id.download_item_title);
        holder.progressBar = (ProgressBar) view.findViewById(R.id.download_item_progress);
        holder.statusView = (TextView) view.findViewById(R.id.download_item_status);
        holder.menuButton = (ImageButton) view.findViewById(R.id.download_item_menu);
        holder.actionButton = (ImageButton) view.findViewById(R.id.download_item_action);

        // The holder is kept as the view's tag so bindView can refill the same child views without
        // looking them up again.
        view.setTag(holder);
        return view;
    }

    public Pair<Long, String> getIdAndTitle(int position) {
        // super.getItem moves the adapter's cursor to the position and returns it, so the values
        // come from that row; the lookups rely on PROJECTION containing _id and title.
        Cursor c = (Cursor) super.getItem(position);
        Long id = c.getLong(c.getColumnIndex("_id"));
        String title = c.getString(c.getColumnIndex("title"));
        return new Pair<Long, String>(id, title);
    }

    public Pair<Integer, String> getStatusAndPath(int position) {
        Cursor c = (Cursor) super.getItem(position);
        // The raw status is converted the same way as in bindView, so callers compare against the
        // same codes, such as 8 for a completed download.
        int status = DownloadHelper.convertDownloadStatus(c.getInt(c.getColumnIndex("status")));
        String path = c.getString(c.getColumnIndex("_data"));
        return new Pair<Integer, String>(status, path);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();

        //get data
        long dlId = cursor.getLong(cursor.getColumnIndex("_id"));
        String path = cursor.getString(cursor.getColumnIndex("_data"));//这里可能为空
        String uri = cursor.getString(cursor.getColumnIndex("uri"));
        int status = DownloadHelper.convertDownloadStatus(cursor.getInt(cursor.getColumnIndex("status")));
        String title = cursor.getString(cursor.getColumnIndex("title"));
        DownloadExtras extras = DownloadExtras.parse(cursor.getString(cursor.getColumnIndex("download_extra")));
        // download_extra is parsed into key/value extras; a missing url type falls back to 1.
        int type = extras.getInt("extra_download_url_type", 1);
        String iconPath = extras.getString("intent.extra.ICON_URL");
        String apk_id = extras.getString("intent.extra.APK_ID");

        //set data;
        final long bytesSoFar = cursor.getLong(cursor.getColumnIndex("current_bytes"));
        final long totalBytes = cursor.getLong(cursor.getColumnIndex("total_bytes"));
        holder.titleView.setText(title);
        // The fragment's placeholder drawable is handed to the loader as the default image.
        ImageUtils.asyncLoadImage(iconPath, holder.icon, fragment.defaultIcon);

        updateProgress(status, totalBytes, bytesSoFar, holder, context);


        //空间不足
        if (status == 16) {
            // For a failed download the status text becomes the space still needed, total size
            // minus free external storage: a 500 MB package with 120 MB free reads as 380 MB
            // needed, while with enough space free the failed text set by updateProgress stays.
            // The block count is widened to long before multiplying so large volumes do not
            // overflow int.
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            final long availableBytes = (long) stat.getAvailableBlocks() *
                    stat.getBlockSize();
            long needBytes = totalBytes - availableBytes;
            if (needBytes > 0) {
                holder.statusView.setText(fragment.getString(R.string.download_space_needed, Formatter.formatShortFileSize(IPlayApplication.appContext, needBytes)));
            }
        }

        // Listeners are created on every bind because views are recycled between rows, and each
        // one must capture this row's values.
        holder.menuButton.setOnClickListener(new MenuClickListener(this, dlId, uri, type, apk_id, title));
        holder.actionButton.setImageDrawable(getStatusIcon(context, status));
        holder.actionButton.setOnClickListener(new ActionClickListener(this, status, dlId, path, context, uri, type, apk_id, title));

    }

    /**
     * Sets the status text and the progress bar for the converted status; a status outside the
     * listed cases leaves the recycled view's previous text and bar as they were.
     */
    private void updateProgress(int status, final long totalBytes, final long bytesSoFar, ViewHolder holder, Context context) {
        //修改进度条和进度文字
        switch (status) {
            case 1:
            case 2:
                // A percentage is shown only when both byte counts are positive, computed in
                // double to avoid integer division: 30 MB of 120 MB gives (int)(0.25 * 100) = 25.
                // Otherwise the row reads as waiting with the bar hidden.
                if (bytesSoFar > 0 && totalBytes > 0) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress((int) ((double) bytesSoFar / totalBytes * 100));
                    holder.statusView.setText(context.getString(R.string.download_progress_size,
                            Formatter.formatShortFileSize(context, bytesSoFar),
                            Formatter.formatShortFileSize(context, totalBytes)));
                } else {
                    holder.statusView.setText(R.string.download_status_waiting);
                    holder.progressBar.setVisibility(View.GONE);
                }
                break;
            case 4:
                holder.statusView.setText(R.string.download_status_paused);
                if (bytesSoFar > 0 && totalBytes > 0) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress((int) ((double) bytesSoFar / totalBytes * 100));
                } else {
                    holder.progressBar.setVisibility(View.GONE);
                }
                break;
            case 1006:
                holder.statusView.setText(R.string.download_status_exception);
                holder.progressBar.setVisibility(View.GONE);
                // This runs on each bind of a 1006 row, so the resync and the broadcast repeat
                // every time the row is redrawn.
                DownloadRepository.getInstance(fragment.getActivity()).syncDownloadStatus();
                fragment.getActivity().sendBroadcast(new Intent("com.lantevik.download.intent.action.EXTCUTING_DOWNLOAD"));
                break;
            case 8:
                holder.statusView.setText(R.string.download_status_complete);
                holder.progressBar.setVisibility(View.GONE);
                break;
            case 16:
                holder.statusView.setText(R.string.download_status_failed);
                holder.progressBar.setVisibility(View.GONE);
                break;
        }
    }


    //每种状态对应的图标
    private Drawable getStatusIcon(Context context, int status) {
        Resources res = context.getResources();
        Drawable ret = null;
        switch (status) {
            case 1:
            case 2:
                ret = res.getDrawable(R.drawable.ic_download_action_pause);
                break;
            case 4:
                ret = res.getDrawable(R.drawable.ic_download_action_resume);
                break;
            case 8:
                ret = res.getDrawable(R.drawable.ic_download_action_install);
                break;
            case 16:
                ret = res.getDrawable(R.drawable.ic_download_action_retry);
                break;
            case 1006:
                ret = res.getDrawable(R.drawable.ic_download_action_retry);
                break;
        }
        return ret;
    }

}
