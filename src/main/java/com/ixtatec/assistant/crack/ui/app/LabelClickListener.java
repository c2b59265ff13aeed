/*
 * Sends a click on one label to the layout's OnLabelClickListener, passing the label text captured
 * when the label was built.
 */
package com.ixtatec.assistant.crack.ui.app;

import android.view.View;

class LabelClickListener implements View.OnClickListener {
    final GameLabelLayout layout;
    final String label;

    LabelClickListener(GameLabelLayout gameLabelLayout, String str) {
        layout = gameLabelLayout;
        label = str;
    }

    @Override
    public void onClick(View view) {
        // GameLabelLayout only attaches this listener when mOnLabelClickListener is set.
        layout.mOnLabelClickListener.onLabelClick(view, label);
    }
}
