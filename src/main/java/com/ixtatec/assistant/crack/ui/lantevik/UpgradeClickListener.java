/*
 * Click handler for a game row's action button, with two modes chosen by the button's current
 * text. When it reads "取消忽略" (cancel ignore), it clears the ignore preference, restores the "升级"
 * (upgrade) look and shows both labels. It also raises and saves the upgradable count, undoing
 * IgnoreClickListener. Any other text logs an analytics event with the game's name, id and
 * package, then asks the fragment to start the upgrade download.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.lantevik.internal.GameEntry;
import com.ixtatec.assistant.crack.util.PreferencesUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class UpgradeClickListener implements View.OnClickListener {
    final GameListAdapter adapter;
    final Button button;
    final GameEntry gameInfo;
    final TextView nameView, statusView;

    UpgradeClickListener(GameListAdapter adapter, Button button,
                         GameEntry gameInfo,TextView nameView,TextView statusView) {
        this.adapter = adapter;
        this.button = button;
        this.gameInfo = gameInfo;
        this.nameView = nameView;
        this.statusView = statusView;
    }

    @Override
    public void onClick(View v) {
        // 取消忽略
        if (button.getText().equals("取消忽略")) {

            PreferencesUtils.cancelIgnoreUpgrade(adapter.context,
                    gameInfo.gameId);
            // Mirrors the decrement in IgnoreClickListener, so ignoring and then cancelling leaves
            // the count where it started.
            adapter.fragment.upgradableCount++;
            button.setBackgroundResource(R.drawable.btn_download_unselected);
            button.setText("升级");
            nameView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
            PreferencesUtils.setUpgradableGamesCount(adapter.fragment.upgradableCount);
        } else {

            //开始下载
            Map gamePage = new HashMap();
            gamePage.put("游戏名称",gameInfo.label);
            gamePage.put("GameId", gameInfo.gameId);
            gamePage.put("PkgName", gameInfo.packageInfo.packageName);
            TCAgent.onEvent(adapter.fragment.getActivity(), "可更新游戏页点击升级",null, gamePage);
            // The label is passed along so the download callback can name the game in its toast.
            adapter.fragment.startUpgradeDownload(gameInfo.gameId,gameInfo.label);
        }
    }
}
