package com.ixtatec.assistant.crack.ui.market_new;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.ixtatec.assistant.crack.RequestJsonLoader;
import com.ixtatec.assistant.crack.widgets.LoadingView;
import com.ixtatec.assistant.plugin.PluginManager;
import com.tendcloud.tenddata.TCAgent;

import org.json.JSONObject;

/**
 * One server page of CustomPageActivity, from the requestUrl in its arguments. It loads and renders
 * like MarketPageFragment and hands the page's title to the activity's title stack; a failed load
 * shows the retry view.
 */
public class PageFragment extends Fragment implements LoaderCallbacks, View.OnClickListener {
    private String requestUrl;
    private FrameLayout rootLayout;
    private LoadingView loadingView;

    public static PageFragment newInstance(Bundle args) {
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.requestUrl = getArguments() == null ? null : getArguments().getString("requestUrl");
        this.rootLayout = new FrameLayout(getActivity());
        this.rootLayout.setLayoutParams(new LayoutParams(-1, -1));
        this.rootLayout.setBackgroundColor(0xffffffff);
        this.rootLayout.setClickable(true);
        this.loadingView = new LoadingView(getActivity());
        LayoutParams layoutParams = new LayoutParams(-2, -2);
        layoutParams.gravity = Gravity.CENTER;
        this.loadingView.setLayoutParams(layoutParams);
        this.rootLayout.addView(this.loadingView);
        return this.rootLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle bundle) {
        return new RequestJsonLoader(getActivity(), ((BaseActivity) getActivity()).buildRequest(this.requestUrl));
    }

    @Override
    public void onLoadFinished(Loader loader, Object obj) {
        JSONObject page = obj == null ? null : ((JSONObject) obj).optJSONObject("page");
        View view = page == null ? null : PluginManager.getInstance().createView(page);
        if (view == null) {
            this.loadingView.setLoadingType(1);
            this.loadingView.setRetryListener(this);
            return;
        }
        this.rootLayout.removeAllViews();
        this.rootLayout.addView(view, new LayoutParams(-1, -1));
        String title = page.optString("pageTitle");
        ((CustomPageActivity) getActivity()).pushTitle(title);
        TCAgent.onPageStart(getActivity(), title);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    /**
     * Retry: the loading view again and a new request.
     */
    @Override
    public void onClick(View v) {
        this.loadingView.setLoadingType(0);
        getLoaderManager().restartLoader(0, null, this);
    }
}
