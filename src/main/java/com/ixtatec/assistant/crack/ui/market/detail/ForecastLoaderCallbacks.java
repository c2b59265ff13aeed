package com.ixtatec.assistant.crack.ui.market.detail;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.ixtatec.assistant.R;
import com.ixtatec.assistant.crack.ScoreReport;
import com.ixtatec.assistant.crack.RequestDataLoader;
import com.ixtatec.assistant.crack.ResponseHolder;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.ui.browser.PageLocation;
import com.ixtatec.assistant.crack.widgets.ToastHelper;

/**
 * Loads the forecast for activity.gameId. On success it stores the forecast, fills the intent
 * extras and starts loader 1, so the compat request runs only once a forecast exists.
 */
class ForecastLoaderCallbacks implements LoaderManager.LoaderCallbacks<ResponseHolder> {
    final ForecastDetailsActivity activity;

    ForecastLoaderCallbacks(final ForecastDetailsActivity forecastActivity) {
        activity = forecastActivity;
    }

    @Override
    public Loader<ResponseHolder> onCreateLoader(final int id, final Bundle args) {
        final Request r = activity.buildForecastRequest(activity.gameId);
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

    /**
     * Every failure path shows the same toast and finishes the activity: a null holder, a nonzero
     * resultCode, a parse error or a null forecast.
     */
    public void handleResponse(final Loader loader, final ResponseHolder responseHolder) {
        if (responseHolder == null) {
            ToastHelper.show(R.string.text_loading_failed, true);
            activity.finish();
        } else if (responseHolder.resultCode == 0) {
            try {
                ScoreReport reply = ScoreReport.parseFrom(responseHolder.data.getByteArray("message"));
                activity.forecast = reply.getScoreInfo();

                if(activity.forecast != null){

                    // CommentFragment reads the url and page location, and DescriptionFragment
                    // parses the blob, all from this intent.
                    activity.getIntent().putExtra("extra_comment_url", activity.forecast.getUrl());
                    activity.getIntent().putExtra("extra_page_location", PageLocation.GAME_LABEL_DETAILS_COMMENT.getValue());
                    activity.getIntent().putExtra("extra_blob", activity.forecast.toByteArray());

                    // Loader 1 reads activity.forecast in its fallback branch, so it is started
                    // only after forecast is checked non-null.
                    activity.getSupportLoaderManager().initLoader(1, null, activity.compatibilityLoaderCallbacks);
                }else {
                    ToastHelper.show(R.string.text_loading_failed, true);
                    activity.finish();
                }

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
