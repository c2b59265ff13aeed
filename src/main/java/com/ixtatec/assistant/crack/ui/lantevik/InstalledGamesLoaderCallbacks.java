/*
 * Loader callbacks for MyGamesFragment that run a request from RequestFactory and, on first use
 * only, decide whether the fragment shows its empty state or its network-error state. A result
 * code of 0 clears the first-use preference. If the parsed bundle then has no groups and the
 * fragment holds no installed games, the empty state (2) is shown; a parse failure with no
 * installed games shows it too. A non-zero code on first use with no installed games shows the
 * network-error state (0).
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.ixtatec.assistant.crack.CarouselClickListener;
import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.VersionedBundle;
import com.ixtatec.assistant.crack.RequestDataLoader;
import com.ixtatec.assistant.crack.ResponseHolder;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestFactory;

class InstalledGamesLoaderCallbacks implements LoaderManager.LoaderCallbacks {
  final MyGamesFragment owner;

  InstalledGamesLoaderCallbacks(MyGamesFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onLoaderReset(Loader loader) {}

  @Override
  public void onLoadFinished(Loader loader, Object result) {
    handleResult(loader, (ResponseHolder) result);
  }

  @Override
  public Loader onCreateLoader(int id, Bundle args) {
    Request request = RequestFactory.createRequest();
    return new RequestDataLoader(owner.getActivity(), request);
  }

  /**
   * A null result does nothing and leaves the fragment's current view in place.
   */
  public void handleResult(Loader loader, ResponseHolder result) {
    if (result == null) {
      return;
    }
    if (result.resultCode == 0) {
      if (CarouselClickListener.isFirstUse()) {
        // The flag is committed before parsing, so it is written even when the message fails to
        // parse.
        PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication()).edit().putBoolean("first_in_use", false).commit();
        try {
          VersionedBundle payload = VersionedBundle.parseFrom(result.data.getByteArray("message"));
          if (payload.getGroups().size() == 0 && owner.installedGames.size() == 0) {
            MyGamesFragment.showStateOf(owner, 2);
          }
        } catch (Exception exception) {
          if (owner.installedGames.size() == 0) {
            MyGamesFragment.showStateOf(owner, 2);
          }
          exception.printStackTrace();
        }
      }
    } else if (CarouselClickListener.isFirstUse() && owner.installedGames.size() == 0) {
      MyGamesFragment.showStateOf(owner, 0);
    }
  }
}
