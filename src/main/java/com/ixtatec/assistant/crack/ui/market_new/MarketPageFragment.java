/*
 * Shows one market tab, starting a loader for the page JSON the first time the page becomes
 * visible. PageDataLoaderCallbacks then calls renderPage on success or loadPage on failure.
 * renderPage builds the view through PluginManager and swaps it in for the centered LoadingView,
 * falling back to a retry view whose listener restarts the loader. Visibility changes also update
 * a static set of visible page ids saved to the "PAGE" preferences, and broadcast this page's
 * visibility status.
 */
package com.ixtatec.assistant.crack.ui.market_new;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.PageStore;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.util.TalkingDataUtils;
import com.ixtatec.assistant.crack.widgets.LoadingView;
import com.ixtatec.assistant.plugin.PluginManager;
import com.tendcloud.tenddata.TCAgent;

import java.util.LinkedHashSet;

import org.json.JSONObject;

/**
 * One market tab page. It loads its JSON the first time it is shown and renders it through
 * PluginManager. If the request fails, it falls back to the cached copy or to a retry view.
 */
public class MarketPageFragment extends Fragment {
    /**
     * Static, so shared by every instance; maps pageId 1 to 4 to a tab name.
     */
    private static SparseArray PAGE_NAMES = new SparseArray();
    /**
     * Shared across all instances: a page becoming visible adds its id, and any page becoming
     * hidden clears the whole set.
     */
    private static LinkedHashSet VISIBLE_PAGE_IDS = new LinkedHashSet();
    private boolean shouldShowFooter;
    Runnable refreshRunnable = new RefreshPollRunnable(this);
    View.OnClickListener retryListener;
    final LoaderCallbacks loaderCallbacks;
    LoadingView loadingView;
    long loadStartTime;
    int pageId;
    String pageUrl;
    FrameLayout rootLayout;

    static {
        PAGE_NAMES.put(1, "首页");
        PAGE_NAMES.put(2, "排行页");
        PAGE_NAMES.put(3, "特色页");
        PAGE_NAMES.put(4, "分类页");
    }

    public static MarketPageFragment newInstance(Bundle args) {
        MarketPageFragment fragment = new MarketPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MarketPageFragment() {
        this.loaderCallbacks = new PageDataLoaderCallbacks(this);
        this.retryListener = new RetryClickListener(this);
    }

    /**
     * Set on the first visible call even when pageUrl is empty, so each instance starts its loader
     * at most once.
     */
    private boolean dataRequested = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager shows its first page before the fragment is attached; onActivityCreated
        // applies the hint again then.
        if (getActivity() == null) {
            return;
        }
        Bundle args = getArguments();
        if (args != null) {
            this.pageUrl = args.getString("page");
            this.pageId = args.getInt("pageId");
            this.shouldShowFooter = args.getBoolean("shouldShowFooter", true);
        }
        if (isVisibleToUser) {
            // pageId 1 to 4 adds "1001" to "1004"; any other id adds nothing, but the set is still
            // saved.
            switch (this.pageId) {
                case 1:
                    VISIBLE_PAGE_IDS.add("1001");
                    break;
                case 2:
                    VISIBLE_PAGE_IDS.add("1002");
                    break;
                case 3:
                    VISIBLE_PAGE_IDS.add("1003");
                    break;
                case 4:
                    VISIBLE_PAGE_IDS.add("1004");
                    break;
            }
            getActivity().getSharedPreferences("PAGE", Context.MODE_PRIVATE).edit().putStringSet("PAGEID", VISIBLE_PAGE_IDS).commit();
        } else {
            VISIBLE_PAGE_IDS.clear();
        }
        // Sent through the application context on every call, so listeners hear both show and hide
        // events for this pageId.
        Intent intent = new Intent("com.lantevik.download.intent.action.VISIBILITY_CHANGED");
        intent.putExtra("extra_page_id", this.pageId);
        intent.putExtra("extra_visibility_status", isVisibleToUser ? 2016 : 2018);
        IPlayApplication.getApplication().sendBroadcast(intent);
        // Load the page data only the first time the page becomes visible
        if (!this.dataRequested && isVisibleToUser) {
            if (!TextUtils.isEmpty(this.pageUrl)) {
                // Loader id 0 belongs to this fragment; initLoader reuses an existing loader with
                // that id, and RetryClickListener later restarts it.
                getLoaderManager().initLoader(0, null, this.loaderCallbacks);
            }
            this.dataRequested = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns only the scroll view from the holder layout. rootLayout fills it and starts with
        // a wrap-content LoadingView centered by gravity 17 (CENTER).
        NestedScrollView rootView = (NestedScrollView) inflater.inflate(R.layout.fragment_holder_scroll_view, container, false).findViewById(R.id.scroll_view);
        this.rootLayout = new FrameLayout(getActivity());
        this.rootLayout.setLayoutParams(new LayoutParams(-1, -1));
        this.loadingView = new LoadingView(getActivity());
        LayoutParams layoutParams = new LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        this.loadingView.setLayoutParams(layoutParams);
        this.rootLayout.addView(this.loadingView);
        rootView.addView(this.rootLayout);
        return rootView;
    }

    /**
     * Expects a "page" object in jsonObject and writes the footer flag into it before
     * PluginManager sees it. A missing key or any error while building the view is caught and
     * logged, and rootLayout keeps whatever it shows.
     */
    void renderPage(JSONObject jsonObject) {
        try {
            JSONObject page = jsonObject.getJSONObject("page");
            page.put("shouldShowFooter", this.shouldShowFooter);
            long start = System.currentTimeMillis();
            View view = PluginManager.getInstance().createView(page);
            long timeSpent = System.currentTimeMillis() - start;
            if (view == null || !hasContent(view)) {
                showRetryView();
                return;
            }
            TCAgent.onEvent(getActivity(), "页面构建分段耗时", "页面耗时统计", TalkingDataUtils.getTimeCalcMap(timeSpent));
            view.setVisibility(View.VISIBLE);
            // Stops the refresh poll before the loading or retry view is swapped for the built
            // page.
            this.rootLayout.removeCallbacks(this.refreshRunnable);
            this.rootLayout.removeAllViews();
            this.rootLayout.setContentDescription("rootview");
            this.rootLayout.addView(view, new LayoutParams(-1, -1));
        } catch (Throwable e) {
            Log.e("AAAAAAAAAAAAAA", "fucking exception: " + formatException(e));
            e.printStackTrace();
        }
    }

    /**
     * Builds a log message from the exception's simple class name, one stack frame per line, and
     * its message. Each part is guarded, so a failure in one still returns the rest.
     */
    private String formatException(Throwable e) {
        StringBuilder sb = new StringBuilder();
        sb.append("Exception Type: ").append(e.getClass().getSimpleName()).append("\n");
        try {
            sb.append(" Exception stacktrace: ");
            for (StackTraceElement element : e.getStackTrace()) {
                sb.append(element.toString()).append("\n");
            }
        } catch (Throwable th) {
        }
        try {
            sb.append(" Exception msg: ").append(e.getMessage()).append("\n");
        } catch (Throwable th2) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    /**
     * Decides by view type whether the built view has anything to show. ScrollView is tested
     * before FrameLayout because ScrollView extends FrameLayout and would otherwise reach the
     * ViewPager branch.
     */
    private boolean hasContent(View view) {
        if (view instanceof ScrollView) {
            View scrollViewChildView = ((ScrollView) view).getChildAt(0);
            // A ScrollView counts only if its LinearLayout child holds a view whose content
            // description is "card"; any other child type falls through to false.
            if (scrollViewChildView instanceof LinearLayout) {
                int i = 0;
                while (i < ((LinearLayout) scrollViewChildView).getChildCount()) {
                    if ("card".equals(((LinearLayout) scrollViewChildView).getChildAt(i).getContentDescription())) {
                        return true;
                    }
                    i++;
                }
                return false;
            }
        } else if (view instanceof ListView) {
            if (((ListView) view).getAdapter().getCount() > 0) {
                return true;
            }
            return false;
        } else if (view instanceof FrameLayout) {
            try {
                // Expects the FrameLayout's first child to be a ViewGroup whose second child is a
                // ViewPager; any other shape throws, is caught, and counts as no content.
                return ((ViewPager) ((ViewGroup) ((FrameLayout) view).getChildAt(0)).getChildAt(1)).getAdapter().getCount() > 0;
            } catch (Exception e) {
            }
        }
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (this.rootLayout != null) {
            this.rootLayout.removeCallbacks(this.refreshRunnable);
        }
    }

    /**
     * A cached string that is not valid JSON is only printed, and the current view stays in place.
     */
    private void renderCachedPage(String page) {
        try {
            renderPage(new JSONObject(page));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRetryView() {
        this.loadingView.setLoadingType(1);
        this.loadingView.setRetryListener(this.retryListener);
        this.rootLayout.removeAllViews();
        this.rootLayout.addView(this.loadingView);
    }

    final Request buildRequest() {
        Request request = new Request(0);
        request.putParam("requestUrl", this.pageUrl);
        return request;
    }

    /**
     * Fallback after a failed request: only pageId 1 tries the cached copy from PageStore, and an
     * empty cache or any other page shows the retry view.
     */
    final void loadPage() {
        if (this.pageId == 1) {
            String pageContent = PageStore.getInstance(getActivity()).getContent(1);
            if (TextUtils.isEmpty(pageContent)) {
                showRetryView();
                return;
            } else {
                renderCachedPage(pageContent);
                return;
            }
        }
        showRetryView();
    }
}
