package com.ixtatec.assistant.crack.ui.market_new;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CustomPageActivity activity;

    BackClickListener(CustomPageActivity customPageActivity) {
        this.activity = customPageActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
