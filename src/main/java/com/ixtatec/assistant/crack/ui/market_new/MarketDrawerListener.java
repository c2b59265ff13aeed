/*
 * Keeps the market activity's menu icon in step with the side drawer and reacts when the drawer
 * opens. On opening, it requests page 5008, marks the current remote version as seen, hides
 * splashImage and logs an analytics event named after the current tab. Saving the remote version
 * as click state makes VersionCheckThread treat that version as acknowledged.
 */
package com.ixtatec.assistant.crack.ui.market_new;

import android.support.v4.widget.DrawerLayout.SimpleDrawerListener;
import android.view.View;

import com.ixtatec.assistant.crack.service.PageRouter;
import com.ixtatec.assistant.crack.util.PreferencesUtils;
import com.tendcloud.tenddata.TCAgent;

class MarketDrawerListener extends SimpleDrawerListener {
    final GGMarketActivity activity;

    MarketDrawerListener(GGMarketActivity marketActivity) {
        this.activity = marketActivity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The two thresholds act as hysteresis: drawerOpen flips only near the ends, so an offset
        // of 0.5 leaves it as it was, while the icon still receives every offset below.
        if (((double) slideOffset) >= 0.995d) {
            this.activity.drawerOpen = true;
            this.activity.menuIconDrawable.setDrawerOpen(this.activity.drawerOpen);
        } else if (((double) slideOffset) <= 0.005d) {
            this.activity.drawerOpen = false;
            this.activity.menuIconDrawable.setDrawerOpen(this.activity.drawerOpen);
        }
        this.activity.menuIconDrawable.setSlideOffset(slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        PageRouter.requestPage(this.activity, "/view/v1/page?id=5008");
        PreferencesUtils.saveClickState1(this.activity, PreferencesUtils.getRemoteVersion(this.activity));
        this.activity.splashImage.setVisibility(View.GONE);
        // Tabs 0 to 4 each log their own event; any other index logs nothing.
        switch (this.activity.viewPager.getCurrentItem()) {
            case 0:
                TCAgent.onEvent(this.activity.getApplicationContext(), "首页点侧边栏");
                return;
            case 1:
                TCAgent.onEvent(this.activity.getApplicationContext(), "排行点侧边栏");
                return;
            case 2:
                TCAgent.onEvent(this.activity.getApplicationContext(), "特色点侧边栏");
                return;
            case 3:
                TCAgent.onEvent(this.activity.getApplicationContext(), "分类点侧边栏");
                return;
            case 4:
                TCAgent.onEvent(this.activity.getApplicationContext(), "管理点侧边栏");
                return;
            default:
                return;
        }
    }
}
