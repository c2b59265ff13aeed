/*
 * Fragment that lists installed games which have an upgrade. onCreateView builds the list view,
 * hands the shared gameList to a GameListAdapter and starts two loaders: ID 2 for the game list
 * and ID 3 for download-task state. Both loaders' callbacks write back into this fragment's
 * fields. Row clicks open a detail screen, and visibility changes are reported to TCAgent and
 * tracked through DownloadTaskManager. startUpgradeDownload is the entry point the row listeners
 * use to request a download.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.lantevik.internal.GameEntry;
import com.ixtatec.assistant.crack.util.PackageUtils;
import com.ixtatec.assistant.crack.widgets.ListViewEx;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 可更新游戏列表页
 */
public class LanteVikFragment2 extends Fragment implements AbsListView.MultiChoiceModeListener, AdapterView.OnItemClickListener {

    /**
     * Count of listed games that are not ignored. The game-list callback rebuilds it, the ignore
     * and upgrade listeners adjust it, and they save it to preferences.
     */
    public int upgradableCount = 0;
    ListViewEx gameListView;
    /**
     * Owned here and shared by reference with the adapter; GameListLoaderCallbacks clears and
     * fills it.
     */
    List gameList;
    GameListAdapter gameAdapter;
    /**
     * Both callback objects are created together with the fragment, so each loader reports to this
     * instance.
     */
    private final LoaderManager.LoaderCallbacks updateInfoLoaderCallbacks = new UpdateInfoLoaderCallbacks(this);
    private final LoaderManager.LoaderCallbacks gameListLoaderCallbacks = new GameListLoaderCallbacks(this);
    private Drawable placeholderIcon;
    /**
     * Opaque state passed through DownloadTaskManager.trackVisibility and trackPause; each call
     * returns the new value, which must be kept.
     */
    private int visibilityFlags;


    public static LanteVikFragment2 newInstance(Bundle args) {

        LanteVikFragment2 f = new LanteVikFragment2();
        f.setArguments(args);
        return f;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs for both true and false, before the analytics calls, so the tracked state follows
        // every visibility change.
        visibilityFlags = com.ixtatec.assistant.crack.service.DownloadTaskManager.trackVisibility(visibilityFlags, isVisibleToUser, 54);
        if (isVisibleToUser) {
            //TalkingData page 事件统计
            TCAgent.onPageStart(getActivity(), "可更新游戏页");
            TCAgent.onEvent(getActivity(), "可更新游戏页");
        } else {
            TCAgent.onPageEnd(getActivity(), "可更新游戏页");
        }
    }

    @Override
    public void onPause() {
        // Recorded before super.onPause, the same way trackVisibility records visibility changes.
        visibilityFlags = com.ixtatec.assistant.crack.service.DownloadTaskManager.trackPause(visibilityFlags, 54);
        super.onPause();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.layout_listview_expand, null);

        // The root of this layout is itself the ListViewEx.
        gameListView = (ListViewEx) rootView;
        ListViewEx.applyNormalStyle(gameListView.getListView());
        int listPadding = getResources().getDimensionPixelSize(
                R.dimen.default_padding);
        // Horizontal padding with clipToPadding off lets rows scroll through the padded edges.
        gameListView.getListView().setPadding(listPadding, 0, listPadding, 0);
        gameListView.getListView().setClipToPadding(false);

        gameListView.setEmptyScreen(getActivity().getString(R.string.no_upgradable_games_tips));

        //设置多选模式
        ListView listView = gameListView.getListView();
        // onCreateActionMode below returns false, which aborts the modal action mode, so a long
        // press starts no multi-selection.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(this);
        listView.setOnItemClickListener(this);

        // The loading screen stays up until GameListLoaderCallbacks hides it.
        gameListView.showLoadingScreen();
        // The list must exist before the adapter and the loaders: the adapter keeps this instance,
        // and the callbacks clear and fill it.
        gameList = new ArrayList();
        gameAdapter = new GameListAdapter(this, getActivity(), gameList);
        gameListView.setAdapter(gameAdapter);
        // 占位图片
        placeholderIcon = getActivity().getResources().getDrawable(R.drawable.plugin_icon);

        // initLoader reconnects to an existing loader with the same ID, so a recreated view
        // receives the last result instead of starting a fresh load.
        getLoaderManager().initLoader(2, null,
                gameListLoaderCallbacks);

        getLoaderManager().initLoader(3, null,
                updateInfoLoaderCallbacks);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // stop and discard active loader
        getLoaderManager().destroyLoader(2);

    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position indexes gameList directly, so the list and the adapter must hold the same
        // entries.
        GameEntry gameItem = (GameEntry)gameList.get(position);
        PackageUtils.launchLabelDetail(getActivity(),gameItem.gameId);
    }

    final void startUpgradeDownload(String gameId,String gameLabel){

        // Passes the game id with 0 and an empty string to DownloadPrepare.startDownload; the
        // callback reports the result as a toast using gameLabel.
        com.ixtatec.assistant.crack.ui.market.download.DownloadPrepare.startDownload(getActivity(),gameId,0,"",new DownloadResultCallback(this,gameLabel));
    }



}
