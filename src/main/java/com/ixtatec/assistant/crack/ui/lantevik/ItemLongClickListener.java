package com.ixtatec.assistant.crack.ui.lantevik;

import android.view.View;
import android.widget.AdapterView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.resource.GamePackageColumns;
import com.ixtatec.assistant.crack.ui.lantevik.internal.GameEntry;
import com.ixtatec.assistant.crack.widgets.ToastHelper;

/**
 * A long press on an imported app takes it out of my games again (market games leave the list
 * when they are uninstalled). The list reloads on the provider change.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
  final MyGamesFragment owner;

  ItemLongClickListener(MyGamesFragment owner) {
    this.owner = owner;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    if (position >= owner.localGames.size()) {
      return false;
    }
    GameEntry entry = (GameEntry) owner.localGames.get(position);
    if (!"custom_import_game".equals(entry.gameId)) {
      return false;
    }
    owner.getActivity().getContentResolver().delete(GamePackageColumns.CONTENT_URI,
        "game_id = ? AND pkg_name = ?", new String[]{entry.gameId, entry.packageInfo.packageName});
    ToastHelper.show(owner.getString(R.string.game_import_removed, entry.label), true);
    return true;
  }
}
