/*
 * Retries the detail fetch by restarting loader 0 with the fragment's callbacks, which rebuild the
 * request from the current filters.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final MarketDetailFragment fragment;

    RetryClickListener(MarketDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getLoaderManager().restartLoader(0, null, fragment.loaderCallbacks);
    }
}
