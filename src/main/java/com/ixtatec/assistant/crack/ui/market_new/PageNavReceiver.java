package com.ixtatec.assistant.crack.ui.market_new;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.ixtatec.assistant.crack.R;

/**
 * addNewFragmentAction: a custom page opened from a custom page goes on top of the back stack of
 * the open CustomPageActivity.
 */
class PageNavReceiver extends BroadcastReceiver {
    final CustomPageActivity activity;

    PageNavReceiver(CustomPageActivity customPageActivity) {
        this.activity = customPageActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String requestUrl = intent.getStringExtra("requestUrl");
        PageFragment fragment = PageFragment.newInstance(intent.getExtras());
        this.activity.fragmentManager.beginTransaction().add(R.id.content_container, fragment, PageFragment.class.getSimpleName())
                .addToBackStack(null).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
        this.activity.pushPending(requestUrl);
    }
}
