/*
 * Holds the child views of one download row, looked up once in newView and kept as the view's tag
 * so bindView can refill them on each bind.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ViewHolder {
    public ImageView icon;
    public TextView titleView;
    public ProgressBar progressBar;
    public TextView statusView;
    public ImageButton actionButton;
    public ImageButton menuButton;
}
