package com.ixtatec.assistant.crack.ui.lantevik;

import android.view.View;
import android.widget.AdapterView;

import com.ixtatec.assistant.crack.ui.lantevik.internal.GameEntry;
import com.ixtatec.assistant.crack.util.PackageUtils;

/**
 * Tapping a market game opens its detail page. Imported apps have none, and the import row under
 * the list has its own listener.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
  final MyGamesFragment owner;

  ItemClickListener(MyGamesFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (position >= owner.localGames.size()) {
      return;
    }
    GameEntry entry = (GameEntry) owner.localGames.get(position);
    if (!"custom_import_game".equals(entry.gameId)) {
      PackageUtils.launchLabelDetail(owner.getActivity(), entry.gameId);
    }
  }
}
