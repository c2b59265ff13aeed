/*
 * Shows a paged list of games, each labelled with the titles of related articles. onCreateView
 * sets up the list with a LoadingMoreView footer and starts loader 0 (LocalLoaderCallbacks) and
 * loader 1 (NetworkLoaderCallbacks). Scrolling to the last row restarts loader 1 for another page
 * while no load is running and more pages exist. applyResult turns each SyncRequest into rows and
 * labels, replacing the list for cached data and appending for fresh data. Resume and pause are
 * reported to DownloadTaskManager together with the time spent on the page.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.ixtatec.assistant.crack.AppInfoMessage;
import com.ixtatec.assistant.crack.ArticleInfo;
import com.ixtatec.assistant.crack.CarouselViewHolder;
import com.ixtatec.assistant.crack.ItemEntry;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.SyncRequest;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestFactory;
import com.ixtatec.assistant.crack.service.DownloadTaskManager;
import com.ixtatec.assistant.crack.util.PackageUtils;
import com.ixtatec.assistant.crack.widgets.ListViewEx;
import com.ixtatec.assistant.plugin.factory.widgets.LoadingMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanteVikFragment extends Fragment 
         implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    
    GameListAdapter2 adapter;
    
    String cachePath;
    ListViewEx listView;
    /**
     * Set to true in onScroll when a page request starts, which keeps further scroll events from
     * restarting loader 1.
     */
    boolean loading = false;
    
    /**
     * Taken from the flag of the last response. It starts as true so the first scroll to the
     * bottom may fetch.
     */
    private boolean hasMore = true;
    /**
     * Maps each game's package name to the ids of the articles used in its label.
     */
    private Map idsByCategory = new HashMap();
    
    View.OnClickListener itemClickListener = new RetryClickListener(this);
    
    LoadingMoreView loadingMoreView;
    /**
     * Created in onCreateView, so postResult cannot be used before the view exists.
     */
    private Handler handler;
    /**
     * Timestamp of the last onResume, used by onPause to compute the stay time.
     */
    private long lastResumeTime;
    
    /**
     * Loader 0 feeds this callback, and loader 1 feeds the other.
     */
    private final LoaderManager.LoaderCallbacks resourceLoaderCallbacks =
            new LocalLoaderCallbacks(this);
    final LoaderManager.LoaderCallbacks downloadLoaderCallbacks =
            new NetworkLoaderCallbacks(this);

    /**
     * These static helpers let other classes in the package reach the private createRequest and
     * postResult.
     */
    static Request buildRequest(LanteVikFragment fragment, int startIndex) {
        return fragment.createRequest(startIndex);
    }

    static void deliverResult(LanteVikFragment fragment, SyncRequest response) {
        fragment.postResult(response);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_lantevik, null);
        listView = (ListViewEx) v.findViewById(R.id.list);
        listView.setEmptyScreen(getString(R.string.lantevik_list_empty),
                getResources().getDrawable(R.drawable.ic_empty_lantevik));
        adapter = new GameListAdapter2(this, getActivity());
        loadingMoreView = new LoadingMoreView(getActivity());
        listView.getListView().addFooterView(loadingMoreView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.getListView().setOnItemClickListener(this);
        handler = new Handler();
        cachePath = getActivity().getCacheDir() + "AssistAreaCache.proto";
        // The loading screen stays up until a result reaches the list.
        listView.showLoadingScreen();
        // initLoader reuses an existing loader with the same id instead of starting it again.
        getLoaderManager().initLoader(0, null,
                resourceLoaderCallbacks);
        getLoaderManager().initLoader(1, null,
                downloadLoaderCallbacks);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        DownloadTaskManager.onPageResume(50);
        // onPause uses this value to measure how long the page was shown.
        lastResumeTime = System.currentTimeMillis();
    }
    
    @Override
    public void onPause() {
        // Milliseconds elapsed since the last onResume.
        long stayTime = System.currentTimeMillis() - lastResumeTime;
        DownloadTaskManager.onPagePause(50, stayTime);
        super.onPause();
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // A position without a game entry yields null, and the click is ignored.
        ItemEntry item = adapter.getGameItem(position);
        if(item != null) {
            String pkgName = item.getGameInfo().getPackageName();
            PackageUtils.launchLabelDetail(getActivity(), pkgName);
        } 
    }
    
    /**
     * Builds the request for one page; the start index goes in "EXTRA_START_INDEX".
     */
    private Request createRequest(int startIndex) {
        Request r = RequestFactory.assistAreaRequest();
        r.putExtra("EXTRA_START_INDEX", startIndex);
        return r;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // load the next page once the last row becomes visible
        if (!loading
                && hasMore
                && visibleItemCount > 0
                && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
            loading = true;
            // restartLoader drops the previous loader 1 and starts a new one, whereas initLoader
            // would just return the old result.
            getLoaderManager().restartLoader(1, null,
                    downloadLoaderCallbacks);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    
    /**
     * With cached true the adapter's rows are replaced; otherwise the new page is appended.
     */
    final void applyResult(SyncRequest response, boolean cached) {
        List<ItemEntry> list = response.getItems();
        // The footer mode follows hasMore, so once the flag is false no further page is requested
        // on scroll.
        hasMore = response.getFlag();
        if(hasMore) {
            loadingMoreView.setDisplayMode(1);
        } else {
            loadingMoreView.setDisplayMode(2);
        }
        Map hotAppLabel = new HashMap();
        List<ArticleInfo> articleList = response.getExtras();
        // Articles are indexed by id so each id on an app info can be resolved to its type and
        // title.
        Map<Long, ArticleInfo> articlesById = new HashMap();
        for(ArticleInfo atcl : articleList) {
            articlesById.put(atcl.getId(), atcl);
        }
        // tmp is reused for every item and cleared each time. It records which article ids were
        // already used for that item.
        Map<Long, String> tmp = new HashMap();
        for(ItemEntry item : list) {
            StringBuilder sb = new StringBuilder();
            tmp.clear();
            List<AppInfoMessage> hotAppInfoList = item.getAppInfos();
            for(AppInfoMessage msg : hotAppInfoList) {
                List<Long> aids = msg.getArticleIds();
                for(long id : aids) {
                    // An article referenced by several app infos is listed once. For example, ids
                    // [5,7] and [7,9] give the titles of 5, 7 and 9, joined as "A/B/C".
                    if(tmp.containsKey(id)) continue;
                    // Articles of an excluded type are skipped and are not recorded in tmp.
                    if(CarouselViewHolder.isExcluded(articlesById.get(id).getType()))
                        continue;
                    tmp.put(id, String.valueOf(id));
                    sb.append(articlesById.get(id).getTitle());
                    sb.append("/");
                }
            }
            // drop the trailing separator
            if(sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
            hotAppLabel.put(item.getGameInfo().getPackageName(), sb.toString());
            // tmp's values are copied into a new list because tmp is cleared for the next item.
            // HashMap gives no particular order for these ids.
            idsByCategory.put(item.getGameInfo().getPackageName(), new ArrayList(tmp.values()));
        }
        if(cached) {
            adapter.replaceItems(list, hotAppLabel);
        } else {
            adapter.appendItems(list, hotAppLabel);
        }
    }
    
    /**
     * The response is handed to the handler's thread through PayloadFileWriter instead of being
     * processed on the caller's thread.
     */
    private void postResult(SyncRequest response) {
        handler.post(new PayloadFileWriter(this, response));
    }
}
