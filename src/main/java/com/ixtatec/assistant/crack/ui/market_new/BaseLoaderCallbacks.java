package com.ixtatec.assistant.crack.ui.market_new;

import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;

import com.ixtatec.assistant.crack.RequestJsonLoader;

import org.json.JSONObject;

/**
 * Loader 510: the data a plugin page asked for (more items, a tab) from the requestUrl in the
 * bundle. The reply, or null on failure, goes to the page waiting on BaseActivity.actionEvent.
 */
class BaseLoaderCallbacks implements LoaderCallbacks {
    final BaseActivity activity;

    BaseLoaderCallbacks(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle bundle) {
        return new RequestJsonLoader(this.activity, this.activity.buildRequest(bundle.getString("requestUrl")));
    }

    @Override
    public void onLoadFinished(Loader loader, Object obj) {
        if (BaseActivity.actionEvent != null) {
            BaseActivity.actionEvent.setData((JSONObject) obj);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
}
