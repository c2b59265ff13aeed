package com.ixtatec.assistant.crack.ui.market_new;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.view.View;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.market.forum.ForumActivity;
import com.ixtatec.assistant.crack.ui.market.necessary.NecessaryActivity;

/**
 * A drawer entry closes the drawer and opens its screen.
 */
class DrawerEntryClickListener implements View.OnClickListener {
    final GGMarketActivity activity;

    DrawerEntryClickListener(GGMarketActivity marketActivity) {
        this.activity = marketActivity;
    }

    @Override
    public void onClick(View v) {
        Class<?> screen;
        switch (v.getId()) {
            case R.id.drawer_forum:
                screen = ForumActivity.class;
                break;
            case R.id.drawer_necessary:
                screen = NecessaryActivity.class;
                break;
            default:
                return;
        }
        this.activity.drawerLayout.closeDrawer(GravityCompat.START);
        this.activity.startActivity(new Intent(this.activity, screen));
    }
}
