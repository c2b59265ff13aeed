/*
 * Loads the result page JSON for SearchResultFragment and decides which view the fragment shows.
 * onCreateLoader builds a RequestJsonLoader from the fragment's current request, and handleResult
 * maps the response to showPage, showServerError or showNetworkError.
 */
package com.ixtatec.assistant.crack.ui.market.search;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.ixtatec.assistant.crack.RequestJsonLoader;
import com.ixtatec.assistant.crack.widgets.ToastHelper;

import org.json.JSONObject;

class PageLoaderCallbacks implements LoaderManager.LoaderCallbacks{

    final SearchResultFragment fragment;

    PageLoaderCallbacks(SearchResultFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished(Loader loader, Object obj) {
        handleResult(loader,(JSONObject)obj);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // buildRequest reads the fragment's keyword at this moment, which is why loadKeyword
        // stores the keyword before restarting the loader.
        return new RequestJsonLoader(fragment.getActivity(),fragment.buildRequest());
    }

    @Override
    public void onLoaderReset(Loader loader) {
        fragment.container.removeAllViews();
        fragment.container.addView(fragment.loadingView);
    }

    public void handleResult(Loader loader, JSONObject obj){
        if(obj != null){
            JSONObject result = obj.optJSONObject("result");
            if(result == null){
                fragment.showServerError();
                return;
            }
            // optInt gives 0 when "code" is missing, so that case shows the page.
            // {"result":{"code":1}} shows the server error, and {"result":{"code":5}} shows the
            // network error.
            int resultCode = result.optInt("code");
            switch (resultCode){
                case 0:
                    fragment.showPage(obj);
                    break;
                case 1:
                    fragment.showServerError();
                    break;
                default:
                    fragment.showNetworkError();
                    break;
            }
        }else{
            // A null result means no response arrived, so the network error is shown along with a
            // toast.
            fragment.showNetworkError();
            ToastHelper.showText("有问题",true);
        }
    }


}
