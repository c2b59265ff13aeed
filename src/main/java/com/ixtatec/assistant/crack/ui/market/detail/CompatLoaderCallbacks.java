/*
 * Loads compatibility data for ForecastDetailsActivity through a RequestDataLoader and writes the
 * result into the activity's fields. onCreateLoader builds the request from activity.gameId. A
 * successful response sets loaded and title, then calls onDataLoaded. A null holder, a non-zero
 * result code or any parse failure shows a toast and finishes the activity.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.ixtatec.assistant.crack.GameDetailResponse;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.RequestDataLoader;
import com.ixtatec.assistant.crack.ResponseHolder;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.widgets.ToastHelper;

class CompatLoaderCallbacks implements LoaderManager.LoaderCallbacks<ResponseHolder> {
    final ForecastDetailsActivity activity;

    CompatLoaderCallbacks(final ForecastDetailsActivity forecastActivity) {
        activity = forecastActivity;
    }

    @Override
    public Loader<ResponseHolder> onCreateLoader(final int id, final Bundle args) {
        final Request r = activity.buildCompatibilityRequest(activity.gameId);
        return new RequestDataLoader(activity, r);
    }

    @Override
    public void onLoadFinished(final Loader<ResponseHolder> loader,
                               final ResponseHolder data) {
        handleResponse(loader, data);
    }

    @Override
    public void onLoaderReset(final Loader<ResponseHolder> loader) {
    }

    public void handleResponse(final Loader loader, final ResponseHolder responseHolder) {
        if (responseHolder == null) {
            ToastHelper.show(R.string.text_loading_failed, true);
            activity.finish();
        } else if (responseHolder.resultCode == 0) {
            try {
                // The payload is read from the "message" byte array of the holder's bundle; bad or
                // missing bytes end in the catch below.
                GameDetailResponse reply = GameDetailResponse.parseFrom(responseHolder.data.getByteArray("message"));
                // loaded and title are set before onDataLoaded is called; ForecastPagerAdapter
                // later copies them into DescriptionFragment's extra_has_html_desc and extra_desc,
                // where loaded decides whether title is used as raw HTML or the summary is
                // escaped.
                activity.loaded = reply.hasHtmlDesc();
                if(reply.hasHtmlDesc())
                    activity.title = reply.getHtmlDesc();
                else activity.title = activity.forecast.getSummary();

                activity.onDataLoaded();

            } catch (Exception ex) {
                ex.printStackTrace();
                ToastHelper.show(R.string.text_loading_failed, true);
                activity.finish();
            }
        } else {
            ToastHelper.show(R.string.text_loading_failed, true);
            activity.finish();
        }
    }
}
