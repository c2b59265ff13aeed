/*
 * Click handler for a row's action button whose behaviour depends on the button's current text. If
 * the text is "取消忽略", the game's ignored upgrade is cancelled, the fragment's upgradable count
 * goes up by one and is saved, and the button is restyled with the text "安装". Any other text
 * installs the downloaded APK, or shows a toast when the download has no local path.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.text.TextUtils;
import android.view.View;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;
import com.ixtatec.assistant.crack.ui.market.download.DownloadTaskInfo;
import com.ixtatec.assistant.crack.util.PreferencesUtils;
import com.ixtatec.assistant.crack.widgets.ToastHelper;

class UpgradeClickListener2 implements View.OnClickListener {
  final GameListAdapter owner;
  final GameItemHolder holder;
  final DownloadTaskInfo game;

  UpgradeClickListener2(GameListAdapter owner, GameItemHolder holder, DownloadTaskInfo game) {
    this.owner = owner;
    this.holder = holder;
    this.game = game;
  }

  public void onClick(View view) {
    // Because the branch is chosen by comparing the displayed text with this exact literal,
    // changing the button's label elsewhere changes which branch runs.
    if (holder.actionButton.getText().equals("取消忽略")) {
      PreferencesUtils.cancelIgnoreUpgrade(owner.context, game.getGameId());
      owner.fragment.upgradableCount += 1;
      holder.actionButton.setBackgroundResource(R.drawable.blue_button_normal);
      holder.actionButton.setText("安装");
      holder.ignoredLabel.setVisibility(View.VISIBLE);
      holder.installedLabel.setVisibility(View.VISIBLE);
      PreferencesUtils.setUpgradableGamesCount(owner.fragment.upgradableCount);
    } else {
      String localPath = DownloadHelper.getDownloadLocalPath(game.getDownloadId());
      if (!TextUtils.isEmpty(localPath)) {
        DownloadHelper.installApkFile(localPath);
      } else {
        ToastHelper.show(R.string.game_resource_invalid, false);
      }
    }
  }
}
