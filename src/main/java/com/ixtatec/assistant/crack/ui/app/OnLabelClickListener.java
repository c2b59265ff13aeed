/*
 * Callback that receives the tapped label view and its text from GameLabelLayout.
 */
package com.ixtatec.assistant.crack.ui.app;

import android.view.View;

public interface OnLabelClickListener {
    void onLabelClick(View v, String label);
}
