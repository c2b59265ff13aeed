package com.ixtatec.assistant.crack.ui.lantevik;

import android.view.View;

/**
 * Restarts loader 1 with LanteVikFragment's download callbacks, then shows the list's loading
 * screen.
 */
class RetryClickListener implements View.OnClickListener {
    final LanteVikFragment fragment;

    RetryClickListener(LanteVikFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getLoaderManager().restartLoader(1, null, fragment.downloadLoaderCallbacks);
        fragment.listView.showLoadingScreen();
    }
}
