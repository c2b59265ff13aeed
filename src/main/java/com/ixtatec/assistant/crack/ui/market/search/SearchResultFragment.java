/*
 * Shows search results for one keyword inside a plain white FrameLayout. onCreateView builds the
 * container with a centered LoadingView and loads the "keyword" argument. loadKeyword puts the
 * loading view back and restarts loader 3; its PageLoaderCallbacks reads buildRequest and then
 * calls showPage, showServerError or showNetworkError, each of which replaces the container's
 * child. The container, loading view, retry listener and callbacks are package-private so that
 * PageLoaderCallbacks and RetryClickListener can reach them.
 */
package com.ixtatec.assistant.crack.ui.market.search;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.LocalGameDao;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.util.ImageUtils;
import com.ixtatec.assistant.crack.util.SystemInfo;
import com.ixtatec.assistant.crack.widgets.LoadingView;
import com.ixtatec.assistant.plugin.PluginManager;

import java.net.URLEncoder;

import org.json.JSONObject;

public class SearchResultFragment extends Fragment{

    /**
     * Holds one child at a time: the loading view, an error view or the page view. Each state
     * change removes all views before adding one.
     */
    FrameLayout container;
    LoadingView loadingView;
    /**
     * Read by buildRequest when the loader is created, so it has to be set before the loader
     * restarts.
     */
    private String keyword;

    View.OnClickListener retryListener = new RetryClickListener(this);
    final LoaderManager.LoaderCallbacks loaderCallbacks = new PageLoaderCallbacks(this);


    public static SearchResultFragment newInstance(Bundle extras){
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        searchResultFragment.setArguments(extras);
        return searchResultFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        this.container = new FrameLayout(getActivity());
        this.container.setBackgroundColor(Color.WHITE);
        this.container.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingView = new LoadingView(getActivity());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        loadingView.setLayoutParams(layoutParams);
        this.container.addView(loadingView);

        keyword = getArguments().getString("keyword");

        loadKeyword(keyword);

        return this.container;
    }

    /**
     * Needs onCreateView to have run, because that is where container is built. restartLoader, not
     * initLoader, makes a new keyword start a new request instead of reusing the finished one.
     */
    public void loadKeyword(String keyword){
        this.keyword = keyword;
        container.removeAllViews();
        container.addView(loadingView);
        getLoaderManager().restartLoader(3,null,loaderCallbacks);
    }

    final Request buildRequest(){
        Request request = new Request(0);
        try {
            // Keyword "a b" gives "/view/v1/page?id=7&pa=a+b". If encoding throws, the requestUrl
            // parameter is not added.
            request.addParam("requestUrl","/view/v1/page?id=7&pa=" + URLEncoder.encode(keyword,"UTF-8"));
        }catch (Exception e){
        }
        return request;
    }

    void showPage(JSONObject object){
        try {
            JSONObject result = object.getJSONObject("page");
            // The local downloaded-games JSON is placed in the page object before it is handed to
            // PluginManager.createView.
            result.put("downloadedGames", LocalGameDao.getInstance(getActivity()).getAllGamesJson());

            JSONObject adCount = result.optJSONObject("adCount");
            int gdtTotalCount = adCount != null ? adCount.optInt("GDTTotalCount") : 0;
            String gdtId = adCount != null ? adCount.optString("GDTId") : "";
            View page = PluginManager.getInstance().createView(result);
            // A null view leaves the loading view in place.
            if(page != null){
                container.removeAllViews();
                container.addView(page);
            }
        }catch (Throwable e){
            // Any failure, including a missing "page" object, is printed and leaves the container
            // as it was.
            e.printStackTrace();
        }
    }

    final  void showNetworkError(){
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.error_layout, null);
        // Connectivity decides the message: when connected it is the server-failed text, when
        // offline the network-failed text. Both use the same icon and retry listener.
        if (SystemInfo.checkConnectivity(IPlayApplication.getApplication())) {
            fillErrorView(errorView, getResources().getString(
                    R.string.connect_server_failed), R.mipmap.ic_load_error,
                    retryListener);
        } else {
            fillErrorView(errorView,getResources().getString(
                    R.string.connect_network_failed),
                    R.mipmap.ic_load_error, retryListener);
        }
        container.removeAllViews();
        container.addView(errorView);
    }

    /**
     * Shown when the response lacks a "result" object or has code 1.
     */
    final void showServerError(){
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.error_layout, null);
        fillErrorView(errorView, getResources().getString(
                R.string.connect_server_error), R.mipmap.ic_load_error,
                retryListener);
        container.removeAllViews();
        container.addView(errorView);
    }

    /**
     * Fills error_layout's message, icon and retry button, and sets all three visible whatever
     * their state in the layout.
     */
    private void fillErrorView(View view,String errorInfo,int iconId,View.OnClickListener retryListener){
        TextView textView = (TextView)view.findViewById(R.id.error_message);
        ImageView imageView = (ImageView)view.findViewById(R.id.error_icon);
        Button button = (Button)view.findViewById(R.id.error_btn_redo);
        textView.setText(errorInfo);
        ImageUtils.asyncLoadImage(iconId, imageView);
        button.setOnClickListener(retryListener);
        button.setText(R.string.retry);
        textView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        button.setVisibility(View.VISIBLE);
    }



}
