package com.ixtatec.assistant.crack.ui.lantevik;

import android.view.View;

import java.util.ArrayList;

/**
 * The import row under the list opens the checklist of installed apps, leaving out the games
 * already listed.
 */
class ImportClickListener implements View.OnClickListener {
  final MyGamesFragment owner;

  ImportClickListener(MyGamesFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    ImportLocalAppsActivity.start(owner.getActivity(), (ArrayList) owner.localGames);
  }
}
