/*
 * Connects a MarketPageFragment to its page request. onCreateLoader stamps loadStartTime and
 * builds a RequestJsonLoader from the fragment's request, and onPageDataLoaded renders and caches
 * the JSON or falls back to loadPage. When pageId is 1, either outcome sets
 * GGMarketActivity.isBusy, which PollingCountDownTimer reads to hide the splash.
 */
package com.ixtatec.assistant.crack.ui.market_new;

import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.util.Log;

import com.ixtatec.assistant.crack.RequestJsonLoader;
import com.ixtatec.assistant.crack.provider.PageStore;
import com.ixtatec.assistant.crack.util.TalkingDataUtils;
import com.ixtatec.assistant.crack.widgets.ToastHelper;
import com.tendcloud.tenddata.TCAgent;

import org.json.JSONObject;

class PageDataLoaderCallbacks implements LoaderCallbacks {
    final MarketPageFragment fragment;

    PageDataLoaderCallbacks(MarketPageFragment marketPageFragment) {
        this.fragment = marketPageFragment;
    }

    @Override
    public void onLoadFinished(Loader loader, Object obj) {
        onPageDataLoaded(loader, (JSONObject) obj);
    }

    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        this.fragment.loadStartTime = System.currentTimeMillis();
        return new RequestJsonLoader(this.fragment.getActivity(), this.fragment.buildRequest());
    }

    public void onPageDataLoaded(Loader loader, JSONObject jsonObject) {
        // Elapsed time since onCreateLoader: a load started at 1000 ms and finished at 1350 ms
        // reports 350.
        long timeSpent = System.currentTimeMillis() - this.fragment.loadStartTime;
        Log.d("MainFragment", String.format("jsonObject: %s", new Object[]{jsonObject == null ? "null" : jsonObject.toString()}));
        if (jsonObject != null) {
            String baseUrl = jsonObject.optString("baseurl");
            TCAgent.onEvent(this.fragment.getActivity(), "页面数据请求分段耗时", "页面耗时统计", TalkingDataUtils.getTimeCalcMap(baseUrl + this.fragment.pageUrl, timeSpent));
            this.fragment.renderPage(jsonObject);
            // The old entry is removed before the new content is saved, so PageStore holds the
            // latest successful response for loadPage to fall back on.
            PageStore.getInstance(this.fragment.getActivity()).removePage(this.fragment.pageId);
            PageStore.getInstance(this.fragment.getActivity()).saveContent(this.fragment.pageId, jsonObject.toString());
        } else {
            this.fragment.loadPage();
            ToastHelper.show("网络请求出错，请稍候再试", true);
        }
        if (this.fragment.pageId == 1) {
            GGMarketActivity.isBusy = true;
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
}
