package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.ui.lantevik.internal.ActionItemRenderer;
import com.ixtatec.assistant.crack.ui.lantevik.internal.AuthorItemRenderer;
import com.ixtatec.assistant.crack.ui.lantevik.internal.CheckableItemRenderer;
import com.ixtatec.assistant.crack.ui.lantevik.internal.GameListRenderer;
import com.ixtatec.assistant.crack.ui.lantevik.internal.GameRowModel;
import com.ixtatec.assistant.crack.ui.lantevik.internal.ItemRenderer;
import com.ixtatec.assistant.crack.ui.lantevik.internal.ProgressItemRenderer;
import com.ixtatec.assistant.crack.ui.lantevik.internal.SimpleResourceItemRenderer;
import com.ixtatec.assistant.crack.ui.lantevik.internal.UpgradeItemRenderer;
import com.ixtatec.assistant.crack.ui.lantevik.internal.UseItemRenderer;
import com.ixtatec.assistant.crack.ui.market.detail.Scrollable;
import com.ixtatec.assistant.crack.ui.market.download.DownloadTaskInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The resources (assists and saves) of one game, taken from the activity's intent: extra_pkgname
 * names the installed game, whose resources are grouped as general assists (they fit any game),
 * upgrades, assists of this game and saves. Without a game, with extra_fromtype 6, the resources
 * listed in extra_resource_list are shown.
 */
public class LanteVikFragment3 extends Fragment implements Scrollable, LoaderManager.LoaderCallbacks<List> {

    List usableItems = new ArrayList();
    List unusableItems = new ArrayList();
    List upgradeItems = new ArrayList();
    List downloadItems = new ArrayList();
    int fromType;
    String packageName;
    /** Cut from the resource names shown, which start with the game's name. */
    String label;
    BaseAdapter adapter;
    /** Download task of each resource by its id. */
    Map<String, DownloadTaskInfo> pkgInfoMap = new HashMap<String, DownloadTaskInfo>();
    /** One renderer per ResourceState, in the order of its ordinals. */
    List<ItemRenderer> stateHandlers = new ArrayList<ItemRenderer>();
    GameRowModel resourceManager = new GameRowModel();
    private ListView listView;

    public static LanteVikFragment3 newInstance(Bundle args) {
        LanteVikFragment3 fragment = new LanteVikFragment3();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_lantevik_resources, null);
        Intent intent = getActivity().getIntent();
        fromType = intent.getIntExtra("extra_fromtype", 0);
        packageName = intent.getStringExtra("extra_pkgname");
        label = intent.getStringExtra("extra_game_name");
        if (label == null) {
            label = "";
        }

        stateHandlers.add(new UpgradeItemRenderer());
        stateHandlers.add(new ActionItemRenderer());
        stateHandlers.add(new SimpleResourceItemRenderer());
        stateHandlers.add(new CheckableItemRenderer());
        stateHandlers.add(new ProgressItemRenderer());
        stateHandlers.add(new AuthorItemRenderer());
        stateHandlers.add(new UseItemRenderer());
        stateHandlers.add(new GameListRenderer());

        // Actions and picks need the game on the device.
        resourceManager.packageName = packageName;
        resourceManager.storeKey = packageName;
        resourceManager.apkId = intent.getStringExtra("extra_apkid");
        resourceManager.showAction = !TextUtils.isEmpty(packageName);
        resourceManager.selectable = resourceManager.showAction;
        resourceManager.downloadTasks = pkgInfoMap;

        listView = (ListView) root.findViewById(R.id.resource_category_list);
        listView.setEmptyView(root.findViewById(R.id.resource_empty));
        adapter = new CategoryListAdapter(this, getActivity());
        listView.setAdapter(adapter);

        if (fromType == 6 && TextUtils.isEmpty(packageName)) {
            getLoaderManager().initLoader(0, null, new ResourceLoaderCallbacks(this));
        } else {
            getLoaderManager().initLoader(0, null, this);
        }
        getLoaderManager().initLoader(1, null, new DownloadStatusLoaderCallbacks(this));
        return root;
    }

    @Override
    public boolean isAtTop() {
        return listView == null || listView.getChildCount() == 0
                || (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0);
    }

    @Override
    public Loader<List> onCreateLoader(int id, Bundle args) {
        return new PackageResourceLoader(getActivity(), packageName);
    }

    /**
     * Saves go to downloadItems; of the assists, those for every game to unusableItems, those with
     * a newer version to upgradeItems and the rest to usableItems.
     */
    @Override
    public void onLoadFinished(Loader<List> loader, List data) {
        usableItems.clear();
        unusableItems.clear();
        upgradeItems.clear();
        downloadItems.clear();
        for (Object element : data) {
            ResourceItem item = (ResourceItem) element;
            if (item.getDetail().getProductType() != 1) {
                downloadItems.add(item);
            } else if (item.hasWildcardRule()) {
                unusableItems.add(item);
            } else if (item.hasUpdate() && item.isDownloaded()) {
                upgradeItems.add(item);
            } else {
                usableItems.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<List> loader) {
        usableItems.clear();
        unusableItems.clear();
        upgradeItems.clear();
        downloadItems.clear();
        adapter.notifyDataSetChanged();
    }
}
