/*
 * Swaps the retry view back to a loading view and restarts loader 0; restartLoader, unlike
 * initLoader, discards the earlier result and issues a fresh request.
 */
package com.ixtatec.assistant.crack.ui.market_new;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final MarketPageFragment fragment;

    RetryClickListener(MarketPageFragment marketPageFragment) {
        this.fragment = marketPageFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.rootLayout.removeAllViews();
        this.fragment.loadingView.setLoadingType(0);
        this.fragment.rootLayout.addView(this.fragment.loadingView);
        this.fragment.getLoaderManager().restartLoader(0, null, this.fragment.loaderCallbacks);
    }
}
