/*
 * Loader callbacks for LanteVikFragment that read the cached SyncRequest at the fragment's
 * cachePath through CacheFileLoader and apply it as a full result, the same way a first network
 * page is applied.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.ixtatec.assistant.crack.SyncRequest;

class LocalLoaderCallbacks implements LoaderManager.LoaderCallbacks {
  final LanteVikFragment owner;

  LocalLoaderCallbacks(LanteVikFragment owner) {
    this.owner = owner;
  }

  public void onLoadFinished(Loader loader, Object payload) {
    handleLoaded(loader, ((SyncRequest) payload));
  }

  public void onLoaderReset(Loader loader) {
  }

  @Override
  public Loader onCreateLoader(int id, Bundle args) {
    return new CacheFileLoader(owner.getActivity(), owner.cachePath);
  }

  public void handleLoaded(Loader loader, SyncRequest data) {
    // A null payload, from a missing or unreadable cache file, leaves the loading flag and the
    // loading screen as they are.
    if (data != null) {
      owner.applyResult(data, true);
      owner.loading = false;
      owner.listView.hideLoadingScreen();
    }
  }
}
