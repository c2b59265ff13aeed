/*
 * Handles a tap on a color label in the game detail page: it logs an analytics event, routes to a
 * fixed page, then opens the game filter screen for the tapped label's key.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.view.View;

import com.ixtatec.assistant.crack.service.PageRouter;
import com.ixtatec.assistant.crack.util.PackageUtils;
import com.ixtatec.assistant.crack.widgets.ColorLabelTextView;
import com.tendcloud.tenddata.TCAgent;

class ColorLabelClickListener implements View.OnClickListener {

    final GameDetailFragment fragment;
    final ColorLabelTextView labelView;

    ColorLabelClickListener(GameDetailFragment fragment, ColorLabelTextView labelView) {
        this.fragment = fragment;
        this.labelView = labelView;
    }

    @Override
    public void onClick(View v) {
        TCAgent.onEvent(fragment.getActivity(), "详情页详情页点击gg特色");
        PageRouter.openPage(fragment.getActivity(), "/view/v1/page?id=5015");
        // The key comes from the label view this listener was built with, so each label opens its
        // own filter.
        int key = labelView.getColorLabel();
        PackageUtils.launchGameFilterActivity(fragment.getActivity(), key);
    }
}
