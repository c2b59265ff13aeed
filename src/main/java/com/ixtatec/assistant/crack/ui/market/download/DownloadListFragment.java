/*
 * Shows the package downloads from the downloads provider in a list, with per-row actions,
 * multi-select deletion and install on tap. A CursorLoader queries the provider and onLoadFinished
 * hands the cursor to a DownloadCursorAdapter held in a static field, which is replaced when
 * another fragment instance loads. Deletion starts from showDeleteConfirm; on OK,
 * deleteInBackground shows a progress dialog and runs DeleteTask on a new thread, which calls
 * deleteDownload for each id before DismissDialogRunnable runs the optional callback and closes
 * the dialog. The list view's enabled flag keeps the action button from starting a second install.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.lantevik.download.providers.downloads.DownloadsContract;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.installer.InstallHelper;
import com.ixtatec.assistant.crack.provider.LocalGameDao;
import com.ixtatec.assistant.crack.ui.market.local.LocalGameManager;
import com.ixtatec.assistant.crack.widgets.ListViewEx;
import com.ixtatec.assistant.plugin.GameCard;

import java.io.File;

public class DownloadListFragment extends Fragment implements LoaderManager.LoaderCallbacks, AbsListView.MultiChoiceModeListener, AdapterView.OnItemClickListener {

    /**
     * DownloadCursorAdapter reads these columns by name, so a column dropped here makes
     * getColumnIndex return -1 there.
     */
    private static final String[] PROJECTION = new String[]{
            "_id",
            "uri",
            "_data",
            "status",
            "title",
            "download_extra",
            "total_bytes",
            "current_bytes",
    };
    /**
     * The adapter of the fragment that loaded last (DownloadStarter reaches it here). It stays
     * null until the first load finishes.
     */
    public static DownloadCursorAdapter adapter = null;
    /**
     * Set in onCreateView; DeleteTask and the adapter's listeners reach the list through it.
     */
    public ListViewEx listContainer;
    private ActionMode actionMode;
    Drawable defaultIcon;

    public static DownloadListFragment newInstance(Bundle args) {
        DownloadListFragment fg = new DownloadListFragment();
        fg.setArguments(args);
        return fg;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loader id 0 is the only one used, and onCreateLoader ignores the id.
        getLoaderManager().initLoader(0, null, this);

    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Only rows with the package mime type are loaded, newest download first.
        return new CursorLoader(getActivity(), DownloadsContract.CONTENT_URI,
                PROJECTION, "mimetype=?", new String[]{"application/vnd.android.package-archive"},
                "_id DESC");
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        updateCursor(loader, (Cursor) data);
    }

    public void updateCursor(Loader loader, Cursor cursor) {

        // The loading screen shown in onCreateView is hidden once a result arrives. A new adapter
        // is made when none exists or the static one belongs to another fragment instance, as
        // after the fragment is recreated; otherwise the cursor is swapped in place and
        // changeCursor closes the old one.
        listContainer.hideLoadingScreen();
        if (adapter == null || adapter.fragment != this) {
            adapter = new DownloadCursorAdapter(DownloadListFragment.this, getActivity(), cursor);
            listContainer.setAdapter(adapter);
        } else {
            adapter.changeCursor(cursor);
        }
        DownloadHelper.broadcastDownloadingCount();
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // changeCursor(null) closes the old cursor and leaves the adapter empty, so nothing holds
        // the loader's data after a reset.
        if (adapter != null) {
            adapter.changeCursor(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download_list, null);

        listContainer = (ListViewEx) view;
        ListViewEx.applyNormalStyle(listContainer.getListView());
        int padding = getResources().getDimensionPixelSize(R.dimen.common_small_page_margin);
        listContainer.getListView().setPadding(padding, 0, padding, 0);
        listContainer.getListView().setClipToPadding(false);
        listContainer.setEmptyScreen(getActivity().getString(R.string.download_list_empty));

        // In modal multi-choice mode a long press starts the contextual action mode, which the
        // MultiChoiceModeListener methods below handle.
        listContainer.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listContainer.getListView().setMultiChoiceModeListener(this);
        listContainer.getListView().setOnItemClickListener(this);

        listContainer.showLoadingScreen();
        defaultIcon = getActivity().getResources().getDrawable(R.drawable.game_icon_placeholder);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listContainer != null) {
            // Enables the list again after an install disabled it in ActionClickListener, so the
            // action button can install once more when the user comes back.
            listContainer.getListView().setEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (listContainer != null) {
            listContainer.getListView().setEnabled(true);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int pos, long id) {
        // A tap acts only for status 8, the completed state: it installs the file and passes the
        // download id so installApkWithId can look up the game id.
        Pair<Integer, String> statusAndPath = adapter.getStatusAndPath(pos);
        Pair<Long, String> idAndTitle = adapter.getIdAndTitle(pos);
        if (statusAndPath != null) {
            if (statusAndPath.first == 8) {
                if (!installApkWithId(statusAndPath.second, idAndTitle.first)) {
                    Toast.makeText(getActivity(), R.string.install_file_missing, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.download_list_contextual, menu);
        // The title shows how many rows are checked and is updated again in
        // onItemCheckedStateChanged.
        mode.setTitle(getString(R.string.download_selected_count, listContainer.getListView().getCheckedItemCount()));
        actionMode = mode;
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        ListView list = listContainer.getListView();
        Log.i("DownloadList", "onActionItemClicked()  " + item.getTitle());
        int checkedCount = list.getCheckedItemCount();

        switch (item.getItemId()) {
            case R.id.menu_download_select_all: {
                // Select all toggles: with 5 rows and all 5 checked, a tap unchecks them all,
                // while with 3 checked it checks all 5.
                final int listCount = adapter.getCount();
                if (checkedCount == adapter.getCount()) {
                    for (int pos = 0; pos < listCount; pos++) {
                        list.setItemChecked(pos, false);
                    }
                } else {
                    for (int pos = 0; pos < listCount; pos++) {
                        list.setItemChecked(pos, true);
                    }
                }
                break;
            }
            case R.id.menu_download_delete: {
                // The arrays are sized by the checked count and filled by scanning positions in
                // order, so ids[i] and titles[i] belong to the same row.
                final String[] titles = new String[checkedCount];
                final long[] ids = new long[checkedCount];
                int index = 0;
                SparseBooleanArray checkedPositions = list.getCheckedItemPositions();
                final int listCount = adapter.getCount();
                for (int pos = 0; pos < listCount; pos++) {
                    if (checkedPositions.get(pos)) {
                        Pair<Long, String> idAndTitle = adapter.getIdAndTitle(pos);
                        titles[index] = idAndTitle.second;
                        ids[index] = idAndTitle.first;
                        index++;
                    }
                }

                final ListView listView = list;
                // ClearChoicesRunnable runs only after the deletion finishes, so the selection and
                // the action mode stay open until then, and cancelling the dialog leaves them as
                // they are.
                showDeleteConfirm(ids, titles, new ClearChoicesRunnable(this, listView, mode));
                break;
            }
        }
        return true;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        mode.setTitle(getString(R.string.download_selected_count, listContainer.getListView().getCheckedItemCount()));
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
    }

    /**
     * Installs the file at path only if it exists, with no download or game id, and reports
     * whether an install was started; ActionClickListener disables the list on true.
     */
    @Deprecated
    boolean installApk(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                InstallHelper.installGameFile(getActivity(), file.getAbsolutePath(), 0L, null, -1);
                return true;
            }
        }
        return false;
    }

    @Deprecated
    private boolean installApkWithId(String path, long downloadId) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                String gameId = null;
                // A failed lookup is caught and the install goes ahead without a game id.
                try {
                    GameCard card = LocalGameDao.getInstance(getActivity()).getByDownloadId(downloadId);
                    gameId = card == null ? null : card.getGameId();
                } catch (Exception e) {

                }
                InstallHelper.installGameFile(getActivity(), file.getAbsolutePath(), downloadId, TextUtils.isEmpty(gameId) ? null : gameId, -1);
                return true;
            }
        }
        return false;
    }

    final void showDeleteConfirm(final long [] ids, final String [] titles, final Runnable onDone)
    {
        // The message names the first title, plus the count when more than one item is chosen, for
        // example the first title and 3 for three items; titles needs at least one entry or
        // titles[0] throws.
        String msg = ids.length > 1 ?
                getString(R.string.confirm_delete_downloads_multi, titles[0], ids.length)
                : getString(R.string.confirm_delete_download, titles[0]);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, new ConfirmDeleteListener(this, ids, onDone))
                .setNegativeButton(android.R.string.cancel, null)
                .setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    void deleteInBackground(final long[] ids, final Runnable onDone) {

        // The progress dialog is indeterminate and not cancelable, so it stays until
        // DismissDialogRunnable closes it.
        ProgressDialog dialog = ProgressDialog.show(getActivity(), null, getActivity().getString(R.string.deleting_downloads), true, false);
        new Thread(new DeleteTask(this, ids, onDone, dialog)).start();
    }

    //删除下载条目
    void deleteDownload(long id) {
        // Runs on DeleteTask's worker thread. The game id is taken from the download helper, then
        // the repository, then the local game table, stopping at the first non-empty result; it
        // can stay null and is broadcast that way.
        String gameId = DownloadHelper.getGameIdByDownloadId(id);
        // A finished download's package, null for the others.
        String path = DownloadHelper.getDownloadLocalPath(id);

        if (TextUtils.isEmpty(gameId)) {
            gameId = DownloadRepository.getInstance(getActivity()).findGameIdByDownloadId(id);
        }

        if (TextUtils.isEmpty(gameId)) {
            try {
                GameCard card = LocalGameDao.getInstance(getActivity()).getByDownloadId(id);
                if (card != null) {
                    gameId = card.getGameId();
                }
            } catch (Exception e) {
                gameId = null;
            }
        }

        // The removals come after the lookups because each lookup reads a record that these calls
        // delete.
        DownloadRepository.getInstance(getActivity()).removeByDownloadId(id);
        DownloadHelper.removeDownloadRecord(id);

        LocalGameDao.getInstance(getActivity()).deleteByDownloadId(id);
        // Its row in the local files goes too (the manage tab counts it as not installed).
        if (path != null) {
            LocalGameManager.getInstance().removeFile(path);
        }

        // The broadcast carries the resolved game id, or null when none was found.
        Intent intent = new Intent("com.lantevik.download.intent.action.DELETE_DOWNLOAD");
        intent.putExtra("game_id", gameId);
        getActivity().sendBroadcast(intent);
    }

    final void showItemMenu(View anchor, long id, String uri, int type, String apkId, String title) {
        PopupMenu popup = new PopupMenu(getActivity(), anchor);
        popup.inflate(R.menu.download_item_popup);
        // The row's apk id becomes the listener's complaint target.
        popup.setOnMenuItemClickListener(new ItemMenuClickListener(this, id, title, apkId));
        popup.show();
    }

}
