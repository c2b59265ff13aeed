/*
 * Retries the game detail request by restarting the activity's JSON loader with a bundle that
 * holds the current game id under extra_gameid, the key onCreateLoader reads.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.os.Bundle;
import android.view.View;

class RetryLoadClickListener implements View.OnClickListener {
    RetryLoadClickListener(LabelDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_gameid", activity.gameId);
        // restartLoader drops any existing loader with this id and starts a new request through
        // gameDetailLoaderCallbacks.
        activity.getSupportLoaderManager().restartLoader(LabelDetailsActivity.GAME_DETAIL_JSON_LOADER, bundle, activity.gameDetailLoaderCallbacks);
    }

    final LabelDetailsActivity activity;
}
