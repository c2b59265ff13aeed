/*
 * Retry handler for the load-more footer: it puts the footer back into display mode 1 and restarts
 * loader 1 with the fragment's downloadLoaderCallbacks, which it reaches through the owning
 * NetworkLoaderCallbacks.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
  final NetworkLoaderCallbacks owner;

  RetryClickListener2(NetworkLoaderCallbacks owner) {
    this.owner = owner;
  }

  public void onClick(View view) {
    owner.owner.loadingMoreView.setDisplayMode(1);
    owner.owner.getLoaderManager().restartLoader(1, null, owner.owner.downloadLoaderCallbacks);
  }
}
