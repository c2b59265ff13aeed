/*
 * Retry handler for SearchResultFragment's error views. It puts the loading view back and restarts
 * loader 3, which sends the page request again with the fragment's current keyword.
 */
package com.ixtatec.assistant.crack.ui.market.search;

import android.view.View;

class RetryClickListener implements View.OnClickListener{

    final  SearchResultFragment fragment;

    RetryClickListener(SearchResultFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.container.removeAllViews();
        fragment.container.addView(fragment.loadingView);
        fragment.getLoaderManager().restartLoader(3,null,fragment.loaderCallbacks);
    }
}
