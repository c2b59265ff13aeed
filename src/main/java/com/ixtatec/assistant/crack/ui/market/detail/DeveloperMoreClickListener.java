/*
 * Handles the "more" link in the developer section: it logs an analytics event tagged with the
 * developer name, then opens the developer's game list using the developer id and the current game
 * id, both taken from the fragment's gameDetail.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.view.View;

import com.ixtatec.assistant.crack.util.PackageUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class DeveloperMoreClickListener implements View.OnClickListener {

    final GameDetailFragment fragment;

    DeveloperMoreClickListener(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> event = new HashMap<>();
        event.put("厂商名称", fragment.gameDetail.getDeveloper());
        TCAgent.onEvent(fragment.getActivity(), "详情页点击更多厂商", "详情页", event);
        String developer = fragment.getArguments().getString("extra_developer");
        PackageUtils.launchDeveloperGamesActivity(fragment.getActivity(), fragment.gameDetail.getDeveloperId(), fragment.gameDetail.getGameId());
    }
}
