/*
 * Loader callbacks for LanteVikFragment's paged network request, which is built from the number of
 * rows the adapter already holds. A successful first page replaces the list and is passed to
 * deliverResult, while a later page is applied as an append. A failed later page switches the
 * load-more footer to a retry mode; a failed first page empties the list and shows the network
 * failure screen.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.RequestDataLoader;
import com.ixtatec.assistant.crack.ResponseHolder;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.util.UIHelper;
import com.ixtatec.assistant.crack.widgets.ToastHelper;
import com.ixtatec.assistant.crack.SyncRequest;

class NetworkLoaderCallbacks implements LoaderManager.LoaderCallbacks {
  final LanteVikFragment owner;

  NetworkLoaderCallbacks(LanteVikFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onLoaderReset(Loader loader) {
  }

  @Override
  public void onLoadFinished(Loader loader, Object result) {
    handleResult(loader, (ResponseHolder) result);
  }

  @Override
  public Loader onCreateLoader(int id, Bundle args) {
    Request request = LanteVikFragment.buildRequest(owner, owner.adapter.getCount());
    return new RequestDataLoader(owner.getActivity(), request);
  }

  public void handleResult(Loader loader, ResponseHolder result) {
    if (result == null) {
      return;
    }
    if (result.resultCode == 0) {
      try {
        SyncRequest payload = SyncRequest.parseFrom(result.data.getByteArray("message"));
        // A missing start index reads as -1 here, so it counts as a later page; in the failure
        // branch the default is 0, which counts it as the first page.
        if (result.request.getInt("EXTRA_START_INDEX", -1) == 0) {
          owner.applyResult(payload, true);
          LanteVikFragment.deliverResult(owner, payload);
        } else {
          owner.applyResult(payload, false);
        }
      } catch (Exception exception) {
        exception.printStackTrace();
        ToastHelper.show(R.string.load_game_failed, true);
        owner.getActivity().finish();
        return;
      } finally {
        owner.loading = false;
        owner.listView.hideLoadingScreen();
      }
    } else {
      if (result.resultCode != 0) {
        owner.listView.hideLoadingScreen();
        owner.loading = false;

        // Only a positive start index counts as load-more; the retry listener restarts loading
        // from the footer.
        if (result.request.getInt("EXTRA_START_INDEX", 0) > 0) {
          owner.loadingMoreView.setDisplayMode(3);
          owner.loadingMoreView.setOnClickFailedLayoutListener(new RetryClickListener2(this));
        } else {
          owner.adapter.clearItems();
          owner.listView.getListView().setOnScrollListener(null);
          UIHelper.setNetworkFailScreen(owner.listView, owner.getString(R.string.retry), owner.itemClickListener);
        }
      }
    }
  }

}
