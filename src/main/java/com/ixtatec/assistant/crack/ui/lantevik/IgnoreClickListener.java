/*
 * Click handler for a row's ignore label. It records the game as ignored in preferences, turns the
 * row's action button grey with "取消忽略" text and hides both labels. It then lowers the fragment's
 * upgradable count and saves it. UpgradeClickListener undoes all of this when that button is
 * clicked.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixtatec.assistant.crack.ui.lantevik.internal.GameEntry;
import com.ixtatec.assistant.crack.util.PreferencesUtils;

/**
 * 忽略升级按钮
 */
class IgnoreClickListener implements View.OnClickListener {
    final GameListAdapter adapter;
    final GameEntry gameInfo;
    final Button button;
    final TextView nameView, statusView;

    IgnoreClickListener(GameListAdapter adapter, GameEntry gameInfo,Button button,TextView nameView,TextView statusView) {
        this.adapter = adapter;
        this.gameInfo = gameInfo;
        this.button = button;
        this.nameView = nameView;
        this.statusView = statusView;

    }

    @Override
    public void onClick(View v) {
        PreferencesUtils.ignoreUpgrade(adapter.context,gameInfo.gameId);

        //set Disable state
        button.setBackgroundColor(Color.GRAY);
        // UpgradeClickListener checks for this exact text to choose its un-ignore path.
        button.setText("取消忽略");
        nameView.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        adapter.fragment.upgradableCount --;
        PreferencesUtils.setUpgradableGamesCount(adapter.fragment.upgradableCount);

    }
}
