/*
 * Fetches other games by the same developer for a DescriptionFragment and hands the parsed item
 * list to showDeveloperGames. onCreateLoader dereferences fragment.forecast, so it must be
 * non-null when the loader is created; DescriptionFragment ensures this by starting the loader
 * only after parsing it. A result code of 0 is parsed as a SyncReply, and a null holder or a code
 * of -1 shows a toast and finishes the activity.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.RequestDataLoader;
import com.ixtatec.assistant.crack.ResponseHolder;
import com.ixtatec.assistant.crack.SyncReply;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.widgets.ToastHelper;

import java.util.List;

class DeveloperGamesLoaderCallbacks implements LoaderManager.LoaderCallbacks<ResponseHolder> {
    final DescriptionFragment fragment;

    DeveloperGamesLoaderCallbacks(final DescriptionFragment fr) {
        fragment = fr;
    }

    @Override
    public Loader<ResponseHolder> onCreateLoader(final int id, final Bundle args) {
        final Request r = fragment.buildDeveloperRequest(fragment.forecast.getReason());
        return new RequestDataLoader(fragment.getActivity(), r);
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
            fragment.getActivity().finish();
        } else if (responseHolder.resultCode == 0) {
            try {
                SyncReply reply = SyncReply.parseFrom(responseHolder.data.getByteArray("message"));
                List list = reply.getItems();

                fragment.showDeveloperGames(list);


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (responseHolder.resultCode == -1) {
            ToastHelper.show(R.string.text_loading_failed, true);
            fragment.getActivity().finish();
        }
    }
}
