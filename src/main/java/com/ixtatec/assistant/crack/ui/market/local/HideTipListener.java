/*
 * Click handler for the header's hide button; it sets the fragment's tip view to GONE.
 */
package com.ixtatec.assistant.crack.ui.market.local;

import android.view.View;

class HideTipListener implements View.OnClickListener {
    final LocalFilesFragment fragment;

    HideTipListener(LocalFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tipView.setVisibility(View.GONE);
    }
}
