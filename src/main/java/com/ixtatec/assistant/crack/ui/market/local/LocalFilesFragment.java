/*
 * Screen that lists installer packages found on local storage. onCreateView builds the list with a
 * footer and a storage usage bar, then starts LocalGameManager's scan and the cursor loader whose
 * callbacks fill the adapter. A long press enters a multi-select action mode for select-all and
 * batch delete. showFileMenu opens a popup for single delete or details, and tapping a row hands
 * the file to InstallHelper. Both delete paths go through confirmDelete, then deleteFiles, which
 * runs DeleteTask on a new thread behind a cancelable progress dialog.
 */
package com.ixtatec.assistant.crack.ui.market.local;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.text.format.Formatter;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ixtatec.assistant.R;
import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.installer.InstallHelper;
import com.ixtatec.assistant.crack.provider.LocalGameDao;
import com.ixtatec.assistant.crack.ui.market.download.GameFile;
import com.ixtatec.assistant.crack.util.FormatUtils;
import com.ixtatec.assistant.crack.util.SystemInfo;
import com.ixtatec.assistant.crack.widgets.ListViewEx;
import com.ixtatec.assistant.plugin.GameCard;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LocalFilesFragment extends Fragment implements AbsListView.MultiChoiceModeListener, AdapterView.OnItemClickListener {
    private View rootView;
    /**
     * Package-private so the loader callbacks, adapter and delete helpers can reach it; reassigned
     * on each onCreateView.
     */
    ListViewEx listView;
    View tipView;
    private TextView headerText;
    /**
     * Created by FileLoaderCallbacks on the first finished load; null before that.
     */
    GameFileAdapter adapter;
    /**
     * Loaded once in onCreate and used by the adapter for rows without a usable icon.
     */
    Drawable defaultIcon;
    /**
     * A single instance for the fragment's life, so its record of the bound list view survives
     * view recreation.
     */
    private final LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new FileLoaderCallbacks(this);
    /**
     * Set while the contextual action mode is open and cleared in onDestroyActionMode; while it is
     * null, finishActionMode does nothing.
     */
    private ActionMode actionMode;

    public static LocalFilesFragment newInstance(Bundle args) {
        LocalFilesFragment fragment = new LocalFilesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        defaultIcon = getResources().getDrawable(R.mipmap.ic_app_default);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.local_files_fragment, null);
        listView = (ListViewEx) rootView.findViewById(R.id.local_files);
        tipView = rootView.findViewById(R.id.tip_view);
        headerText = (TextView) rootView.findViewById(R.id.header_text);
        rootView.findViewById(R.id.header_hide_btn).setOnClickListener(new HideTipListener(this));
        ListViewEx.applyNormalStyle(listView.getListView());
        int padding = getResources().getDimensionPixelSize(R.dimen.listview_dLr_padding);
        listView.getListView().setPadding(padding, 0, padding, 0);
        listView.getListView().setClipToPadding(false);
        // Modal multiple choice makes a long press start the action mode handled by this
        // fragment's MultiChoiceModeListener methods.
        listView.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        View footerView = inflater.inflate(R.layout.plugin_file_page_footer_view, null);
        // The footer goes after all adapter rows, so list positions 0 to count-1 are exactly the
        // file rows; it is not a row to tap (onItemClick would find no file for it).
        listView.getListView().addFooterView(footerView, null, false);
        listView.getListView().setFooterDividersEnabled(false);
        listView.getListView().setMultiChoiceModeListener(this);
        // The loading screen stays up until FileLoaderCallbacks binds the adapter after a load.
        listView.showLoadingScreen("正在扫描安装包，请耐心等待...");
        listView.getListView().setOnItemClickListener(this);
        footerView.findViewById(R.id.find_installer).setOnClickListener(new FindFilesClickListener(this));
        addStorageLayout();
        LocalGameManager.getInstance().scan();
        // initLoader reuses an existing loader with id 0 if there is one, so a recreated view gets
        // the last cursor delivered again.
        getLoaderManager().initLoader(0, null, loaderCallbacks);
        return rootView;
    }

    /**
     * Sums free and total bytes over every path from queryAllSdcardPath and shows them in one
     * FreeSpaceLayout. The ratio passed is the free share: for example, 2 GB free of 8 GB gives
     * 0.25.
     */
    private void addStorageLayout() {
        List<String> paths = SystemInfo.queryAllSdcardPath();
        long total = 0, available = 0;
        for (int i = 0; i < paths.size(); i++) {
            StatFs stat = new StatFs(paths.get(i));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                available += stat.getAvailableBytes();
                total += stat.getTotalBytes();
            } else {
                // Before API 18 the byte counts come from block counts times block size; for
                // example, 1000 blocks of 4096 bytes give 4096000 bytes.
                long blockSize = stat.getBlockSize();
                available += stat.getAvailableBlocks() * blockSize;
                long totalBlocks = stat.getBlockCount();
                total += totalBlocks * blockSize;
            }
        }

        String availableText = Formatter.formatFileSize(getActivity(), available);
        String totalText = Formatter.formatFileSize(getActivity(), total);
        String format = getActivity().getResources().getString(R.string.storage_format);
        String storageText = String.format(format, "手机存储", availableText, totalText);
        FreeSpaceLayout layout = new FreeSpaceLayout(getActivity(), storageText, available * 1.0d / total);
        LinearLayout container = (LinearLayout) rootView.findViewById(R.id.storage_container);
        container.addView(layout);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.local_files_list_contextual, menu);
        // The title shows the checked count at the moment the mode starts;
        // onItemCheckedStateChanged keeps it current.
        mode.setTitle(getString(R.string.menu_selected, listView.getListView().getCheckedItemCount()));
        this.actionMode = mode;
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        final ListView listView = this.listView.getListView();
        final int itemCount = listView.getCheckedItemCount();
        switch (item.getItemId()) {
            case R.id.menu_select_all:
                // Toggles the selection. When every adapter row is already checked, all rows are
                // unchecked; otherwise all rows are checked, so 3 of 5 checked becomes 5 of 5.
                // Only positions below the adapter count are touched, so the footer is never
                // checked.
                int cnt = adapter.getCount();
                if (itemCount == adapter.getCount()) {
                    for (int i = 0; i < cnt; i++) {
                        listView.setItemChecked(i, false);
                    }
                } else {
                    for (int i = 0; i < cnt; i++) {
                        listView.setItemChecked(i, true);
                    }
                }
                break;
            case R.id.menu_delete:
                // With nothing checked, the mode just closes.
                if (listView.getCheckedItemCount() < 1) {
                    mode.finish();
                    return true;
                }
                // Checked positions are scanned in order and packed into the array through k, so
                // files keeps list order.
                GameFile[] files = new GameFile[listView.getCheckedItemCount()];
                final SparseBooleanArray checkSparseBooleanArray = listView.getCheckedItemPositions();
                cnt = adapter.getCount();
                for (int i = 0, k = 0; i < cnt; i++) {
                    if (checkSparseBooleanArray.get(i)) {
                        files[k++] = adapter.getGameFile(i);
                    }
                }
                // After deletion the callback clears the checks and finishes this mode. Cancelling
                // the dialog leaves the selection as it is.
                confirmDelete(files, new ClearSelectionCallback(this, listView, mode));
                break;
        }
        return true;
    }


    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        final ListView listView = this.listView.getListView();
        mode.setTitle(getString(R.string.menu_selected, listView.getCheckedItemCount()));
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        this.actionMode = null;
    }


    public void finishActionMode() {
        if (this.actionMode != null) {
            this.actionMode.finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        GameFile file = adapter.getGameFile(i);
        // Passes the matching card's download id, or -1 when no card matches the file's game id.
        GameCard card = LocalGameDao.getInstance(getActivity()).getByGameId(file.getGameId());
        long extra = card != null ? card.getDownloadId() : -1;
        InstallHelper.dispatchInstall(getActivity(), file, extra, 3);
    }

    @Override
    public void onPause() {
        if (listView != null) {
            listView.getListView().setEnabled(true);
        }
        super.onPause();
    }


    /**
     * files must hold at least one element, because the message uses the first file's label; with
     * several files the message also gets the count. The dialog can be dismissed with back or an
     * outside touch, and then nothing is deleted.
     */
    void confirmDelete(final GameFile[] files, final DeleteResultCallback callback) {
        String text;
        if (files.length > 1) {
            text = getString(R.string.confirm_file_delete_message_multi, files[0].getLabel(), files.length);
        } else {
            text = getString(R.string.confirm_file_delete_message, files[0].getLabel());
        }
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, new ConfirmDeleteListener(this, files, callback))
                .setNegativeButton(android.R.string.cancel, null).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * The cancel flag is shared by the progress dialog's cancel listener and DeleteTask, so
     * cancelling only stops the loop before the next file. The dialog is passed to the task so its
     * result notifier can dismiss it.
     */
    final void deleteFiles(final GameFile[] files, final DeleteResultCallback callback) {
        AtomicBoolean cancel = new AtomicBoolean(false);
        ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), null,
                getActivity().getString(R.string.progress_content), true, true,
                new ProgressCancelListener(this, cancel));
        Thread thread = new Thread(new DeleteTask(this, files, cancel, mProgressDialog, callback));
        thread.start();
    }


    /**
     * Each popup gets a listener bound to this file, so its delete and detail items act on that
     * file.
     */
    void showFileMenu(View anchor, final GameFile
            file) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), anchor);
        popupMenu.inflate(R.menu.local_files_popup);
        popupMenu.setOnMenuItemClickListener(new PopupMenuClickListener(this, file));
        popupMenu.show();
    }

    void showFileInfo(GameFile file) {
        StringBuffer buffer = new StringBuffer();
        // For gazip files, the name shown has its .apk suffix replaced by .gazip.
        if (file.isGaZip()) {
            buffer.append("文件名:").append(file.getName().replace(".apk", ".gazip")).append("\n");
        } else {
            buffer.append("文件名:").append(file.getName()).append("\n");
        }
        buffer.append("路径:").append(file.getParent()).append("\n");
        buffer.append("大小:").append(Formatter.formatShortFileSize(getActivity(), file.length())).append("\n");
        buffer.append("修改时间:").append(FormatUtils.formatFullDate(file.lastModified())).append("\n");
        buffer.append("应用名称:").append(file.getLabel()).append("\n");
        buffer.append("应用版本:").append(file.getVersionName()).append("\n");
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("安装包详情")
                .setMessage(buffer.toString())
                .setPositiveButton(android.R.string.ok, null).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports analytics page start, plus an event, when the page is shown and page end when it
        // is hidden, so each visible period is bracketed by a start and an end.
        if (isVisibleToUser) {
            TCAgent.onPageStart(IPlayApplication.getApplication(), "本地安装包页");
            TCAgent.onEvent(IPlayApplication.getApplication(), "本地安装包页");
        } else {
            TCAgent.onPageEnd(IPlayApplication.getApplication(), "本地安装包页");
        }

    }
}
