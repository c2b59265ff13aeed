package com.ixtatec.assistant.crack.ui.market.local;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Child views of a local package row, found once in newView and reused by bindView.
 */
class ViewHolder {
    ImageView icon;
    TextView name;
    TextView size;
    TextView version;
    ImageButton actionButton;
    View installedFlag;
    ProgressBar progressBar;
}
