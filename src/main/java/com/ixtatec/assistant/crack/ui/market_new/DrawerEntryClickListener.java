package com.ixtatec.assistant.crack.ui.market_new;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.view.View;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.lantevik.AssistAreaActivity;
import com.ixtatec.assistant.crack.ui.lantevik.LanteVikActivity;
import com.ixtatec.assistant.crack.ui.market.download.DownloadManagerActivity;
import com.ixtatec.assistant.crack.ui.market.forum.ForumActivity;
import com.ixtatec.assistant.crack.ui.market.necessary.NecessaryActivity;
import com.ixtatec.assistant.crack.ui.market.search.GameSearchActivity;

/**
 * The drawer's entries open the screens that nothing else on the main screen opens; the drawer
 * closes behind them.
 */
class DrawerEntryClickListener implements View.OnClickListener {
    final GGMarketActivity activity;

    DrawerEntryClickListener(GGMarketActivity marketActivity) {
        this.activity = marketActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.drawer_search:
                this.activity.startActivity(new Intent(this.activity, GameSearchActivity.class));
                break;
            case R.id.drawer_forum:
                this.activity.startActivity(new Intent(this.activity, ForumActivity.class));
                break;
            case R.id.drawer_necessary:
                this.activity.startActivity(new Intent(this.activity, NecessaryActivity.class));
                break;
            case R.id.drawer_my_games:
                this.activity.startActivity(new Intent(this.activity, LanteVikActivity.class));
                break;
            case R.id.drawer_assist_area:
                this.activity.startActivity(new Intent(this.activity, AssistAreaActivity.class));
                break;
            case R.id.drawer_downloads:
                this.activity.startActivity(new Intent(this.activity, DownloadManagerActivity.class));
                break;
            default:
                break;
        }
        this.activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
