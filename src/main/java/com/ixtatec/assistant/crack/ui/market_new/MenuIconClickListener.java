package com.ixtatec.assistant.crack.ui.market_new;

import android.support.v4.view.GravityCompat;
import android.view.View;

/**
 * The menu icon opens the drawer, or closes it when it is open.
 */
class MenuIconClickListener implements View.OnClickListener {
    final GGMarketActivity activity;

    MenuIconClickListener(GGMarketActivity marketActivity) {
        this.activity = marketActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.drawerOpen) {
            this.activity.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            this.activity.drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}
