/*
 * Loader callbacks for the market detail fragment. Each restart of loader 0 builds a JSON request
 * loader from the fragment's current filters. The finished JSON then decides whether the fragment
 * renders the page or a status message. The fragment and RetryClickListener both restart with this
 * instance, so every reload rebuilds the request.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.ixtatec.assistant.crack.RequestJsonLoader;

import org.json.JSONObject;

class DetailLoaderCallbacks2 implements LoaderManager.LoaderCallbacks {
    final MarketDetailFragment fragment;

    DetailLoaderCallbacks2(MarketDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished(Loader Loader, Object data) {
        handleResult(Loader, (JSONObject) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // buildRequest is read at creation time, so pageType and selectedFilterIds must already be
        // updated before the loader is restarted.
        return new RequestJsonLoader(fragment.getActivity(), fragment.buildRequest());
    }

    /**
     * Maps result.code to a view. Code 0 renders the page and 1 shows the "no result" status. Any
     * other code, a missing "result" object or null data all show status 0, which the fragment
     * reports as a loading or network error.
     */
    public void handleResult(Loader loader, JSONObject jsonRetObj) {
        if (jsonRetObj != null && jsonRetObj.optJSONObject("result") != null) {
            switch (jsonRetObj.optJSONObject("result").optInt("code")) {
                case 0: {
                    MarketDetailFragment.showPageFor(fragment, jsonRetObj);
                    break;
                }
                case 1: {
                    MarketDetailFragment.showStatusFor(fragment, 1);
                    break;
                }
                default:
                    MarketDetailFragment.showStatusFor(fragment, 0);
            }
        } else {
            MarketDetailFragment.showStatusFor(fragment, 0);
        }
    }
}
