/*
 * Loads the hot search words for GameSearchActivity. onCreateLoader wraps the activity's request
 * in a RequestDataLoader. handleResult decodes the response and then replaces and saves the
 * hot-word labels, shows the empty state, or closes the activity with a toast.
 */
package com.ixtatec.assistant.crack.ui.market.search;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.ixtatec.assistant.crack.HeadedStringList;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.RequestDataLoader;
import com.ixtatec.assistant.crack.ResponseHolder;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.util.PreferencesUtils;
import com.ixtatec.assistant.crack.widgets.ToastHelper;

import java.util.List;

class SearchLoaderCallbacks implements LoaderManager.LoaderCallbacks {
	final GameSearchActivity activity;

	SearchLoaderCallbacks(GameSearchActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onLoadFinished(Loader loader, Object holderObj) {
        handleResult(loader,(ResponseHolder)holderObj);
    }

	@Override
    public Loader onCreateLoader(int id, Bundle args) {
        Request request = activity.buildRequest();
        return new RequestDataLoader(activity,request);
    }

    @Override
    public void onLoaderReset(Loader loader) {}

    public void handleResult(Loader loader, ResponseHolder holder){
        if (holder == null) {
            ToastHelper.show(R.string.connect_server_failed,true);
            // A null holder means no response, so the whole search screen is closed, not just its
            // hot-word section.
            activity.finish();
        } else if (holder.resultCode == 0) {
            // 保存并展示热词
            HeadedStringList headedStringList = null;
            try {
                // The "message" bytes are parsed as a HeadedStringList. Any exception, including
                // one from missing data, ends in the empty state below.
                headedStringList = HeadedStringList.parseFrom(holder.data.getByteArray("message"));
                List listHotWord = headedStringList.getNames();
                if (listHotWord != null && listHotWord.size() > 0) {
                    // Clearing first makes the server words replace the defaults or saved words
                    // instead of being added to them.
                    activity.clearHotWordLabels();
                    activity.showHotWordLabels(listHotWord);
                    activity.hidePlaceholder();
                    activity.saveHotWords(listHotWord);
                    // The flag is set only after a non-empty list is saved, so the next onCreate
                    // shows saved words instead of the defaults.
                    PreferencesUtils.setHasRequestedHotSearchWordsOnce();
                } else {
                    activity.showEmptyHotWords();
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.showEmptyHotWords();
            }
        } else if (holder.resultCode == -1) {
            //没有热词
            activity.showEmptyHotWords();
        } else {
            // Any result code other than 0 or -1 closes the screen, the same as no response.
            ToastHelper.show(R.string.connect_server_failed,true);
            activity.finish();
        }
    }

}
