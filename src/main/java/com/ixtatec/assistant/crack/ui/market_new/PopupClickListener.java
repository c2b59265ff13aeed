package com.ixtatec.assistant.crack.ui.market_new;

import android.content.Intent;
import android.view.View;

/**
 * A tap on the no-network popup opens the wireless settings.
 */
class PopupClickListener implements View.OnClickListener {
    final BaseActivity activity;

    PopupClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
