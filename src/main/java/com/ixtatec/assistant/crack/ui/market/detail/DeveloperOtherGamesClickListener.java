/*
 * Handles a tap on another game by the same developer. It logs a TCAgent event with the developer
 * name, game name and game id from the item's bundle, then opens that game's detail page.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.view.View;

import com.ixtatec.assistant.crack.util.PackageUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class DeveloperOtherGamesClickListener implements View.OnClickListener {
    DeveloperOtherGamesClickListener(DeveloperGamesItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> statParams = new HashMap<String, String>();
        statParams.put("厂商名称", layout.bundle.getString("develop_name"));
        statParams.put("游戏名称", layout.bundle.getString("extra_game_name"));
        statParams.put("GameId", layout.bundle.getString("extra_gameid"));
        TCAgent.onEvent(layout.getContext(), "详情页点击厂商其他游戏", "详情页", statParams);
        // Reads the same extra_gameid key as the logged GameId, so the event and the opened page
        // refer to one game.
        PackageUtils.launchLabelDetail(layout.context, layout.bundle.getString("extra_gameid"));
    }

    final DeveloperGamesItemLayout layout;
}
