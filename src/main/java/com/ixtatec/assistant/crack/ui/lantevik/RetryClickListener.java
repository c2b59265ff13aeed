package com.ixtatec.assistant.crack.ui.lantevik;

import android.view.View;

/**
 * Restarts loader 1 with LanteVikFragment's download callbacks, then shows the list's loading
 * screen.
 */
class RetryClickListener implements View.OnClickListener {
    final LanteVikFragment activity;

    RetryClickListener(LanteVikFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getLoaderManager().restartLoader(1, null, activity.downloadLoaderCallbacks);
        activity.listView.showLoadingScreen();
    }
}
