package com.ixtatec.assistant.crack.ui.lantevik;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.ixtatec.assistant.crack.ui.lantevik.internal.GameEntry;
import com.ixtatec.assistant.crack.ui.lantevik.internal.InstalledGameLoader;

import java.util.List;

/**
 * Fills MyGamesFragment from the local games (installed market games and imported apps):
 * localGames holds every row shown, installedGames the market games among them.
 */
class AppListLoaderCallbacks implements LoaderManager.LoaderCallbacks {
  final MyGamesFragment owner;

  AppListLoaderCallbacks(MyGamesFragment owner) {
    this.owner = owner;
  }

  @Override
  public Loader onCreateLoader(int id, Bundle args) {
    return new InstalledGameLoader(owner.getActivity());
  }

  @Override
  public void onLoadFinished(Loader loader, Object data) {
    List games = (List) data;
    owner.localGames.clear();
    owner.localGames.addAll(games);
    owner.installedGames.clear();
    for (Object element : games) {
      GameEntry entry = (GameEntry) element;
      if (!"custom_import_game".equals(entry.gameId)) {
        owner.installedGames.add(entry);
      }
    }
    MyGamesFragment.countSourcesOf(owner, games);
    owner.indexPackages(games);
    owner.adapter.notifyDataSetChanged();
    owner.showList();
  }

  @Override
  public void onLoaderReset(Loader loader) {
    owner.localGames.clear();
    owner.installedGames.clear();
    owner.adapter.notifyDataSetChanged();
  }
}
